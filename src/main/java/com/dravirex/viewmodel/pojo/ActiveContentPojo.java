/*
 * Holds a view-side copy of a MetaActiveContent record. The constructor reads each source getter
 * once and stores the value through the matching setter; everything else is a plain accessor.
 * TYPE_1 to TYPE_11 name the int values 1 to 11 for templateType. The nested Column class holds
 * database column names together with an array that lists them all.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaActiveContent;

public class ActiveContentPojo extends ContentPojo {
    /**
     * The eleven constants map one to one onto the ints 1 to 11. Nothing in this class checks that
     * templateType holds one of them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;

    /**
     * Copied unchanged from the source record, so any int, including 0 or a value above 11, is
     * stored as given.
     */
    private int templateType;
    /**
     * Copied as given; this class attaches no meaning to it.
     */
    private int styleId;
    /**
     * Every String field keeps exactly what the source getter returned: nothing is trimmed, parsed
     * or defaulted, so null stays null and an empty value stays empty.
     */
    private String heading;
    private String headline;
    private String subHeading;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String footerText;
    private String image1;
    private String image2;
    private String disclaimer;
    /**
     * Held as a String; no colour parsing happens in this class, so a malformed value surfaces
     * only where it is read.
     */
    private String bgColor;
    private String keyTexts;
    private String bulletImage;
    private String companyLogo;
    private String decription;

    /**
     * Colour and font values in this group are also kept as raw strings, with no conversion to a
     * colour int or typeface here.
     */
    private String textColor;
    private String highlightTextColor;
    private String text6;
    private String text7;
    private String image3;
    private String image4;
    private String image5;
    private String otherTextColor;
    private String fontFamily;
    private String otherFontFamily;

    /**
     * Copied last in the constructor, like the other fields, with no fallback when the source has
     * none.
     */
    private String backgroundImage;

    /**
     * Calls getters directly on metaActiveContent, so a null argument throws before any field is
     * set. content_type is stored through the inherited ContentPojo setter; the other values land
     * in this class's own fields.
     */
    public ActiveContentPojo(MetaActiveContent metaActiveContent){
        setStyleId(metaActiveContent.getStyleId());
        // content_type is the only parent-class value this constructor sets.
        setContent_type(metaActiveContent.getContent_type());
        setTemplateType(metaActiveContent.getTemplateType());
        setHeading(metaActiveContent.getHeading());
        setHeadline(metaActiveContent.getHeadline());
        setSubHeading(metaActiveContent.getSubHeading());
        setText1(metaActiveContent.getText1());
        setText2(metaActiveContent.getText2());
        setText3(metaActiveContent.getText3());
        setText4(metaActiveContent.getText4());
        setText5(metaActiveContent.getText5());
        setFooterText(metaActiveContent.getFooterText());
        setImage1(metaActiveContent.getImage1());
        setImage2(metaActiveContent.getImage2());
        setDisclaimer(metaActiveContent.getDisclaimer());
        setBgColor(metaActiveContent.getBgColor());
        setKeyTexts(metaActiveContent.getKeyTexts());
        setBulletImage(metaActiveContent.getBulletImage());
        setCompanyLogo(metaActiveContent.getCompanyLogo());
        setDecription(metaActiveContent.getDecription());

        // The second block follows the same pattern: one getter call and one setter call per
        // field, with no dependence on order.
        setTextColor(metaActiveContent.getTextColor());
        setHighlightTextColor(metaActiveContent.getHighlightTextColor());
        setText6(metaActiveContent.getText6());
        setText7(metaActiveContent.getText7());
        setImage3(metaActiveContent.getImage3());
        setImage4(metaActiveContent.getImage4());
        setImage5(metaActiveContent.getImage5());
        setOtherTextColor(metaActiveContent.getOtherTextColor());
        setFontFamily(metaActiveContent.getFontFamily());
        setOtherFontFamily(metaActiveContent.getOtherFontFamily());

        setBackgroundImage(metaActiveContent.getBackgroundImage());
    }

    /**
     * Getters return the stored references and ints without copying or transforming them.
     */
    public int getTemplateType() {
        return templateType;
    }

    public String getHeading() {
        return heading;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public String getText5() {
        return text5;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getKeyTexts() {
        return keyTexts;
    }

    public String getBulletImage() {
        return bulletImage;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    /**
     * Setters overwrite the field without validation; the constructor depends on them to fill
     * every field.
     */
    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setKeyTexts(String keyTexts) {
        this.keyTexts = keyTexts;
    }

    public void setBulletImage(String bulletImage) {
        this.bulletImage = bulletImage;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * The accessor pair keeps the same spelling as the source model's getter that the constructor
     * reads.
     */
    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getHighlightTextColor() {
        return highlightTextColor;
    }

    public void setHighlightTextColor(String highlightTextColor) {
        this.highlightTextColor = highlightTextColor;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getText7() {
        return text7;
    }

    public void setText7(String text7) {
        this.text7 = text7;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public String getOtherTextColor() {
        return otherTextColor;
    }

    public void setOtherTextColor(String otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getOtherFontFamily() {
        return otherFontFamily;
    }

    public void setOtherFontFamily(String otherFontFamily) {
        this.otherFontFamily = otherFontFamily;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * styleId is the first value the constructor sets.
     */
    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    /**
     * Column gathers the column-name constants for active content records. Each constant is a
     * plain lowercase, underscore-separated name.
     */
    public static class Column{
        public static final String COL_ID = "id";
        public static final String COL_NAME = "name";
        public static final String COL_DESCRIPTION = "description";
        public static final String COL_TEMPLATE_TYPE = "template_type";
        public static final String COL_HEADING = "heading";
        public static final String COL_HEADLINE = "headline";
        public static final String COL_SUB_HEADING = "sub_heading";
        public static final String COL_TEXT1 = "text1";
        public static final String COL_TEXT2 = "text2";
        public static final String COL_TEXT3 = "text3";
        public static final String COL_TEXT4 = "text4";
        public static final String COL_TEXT5 = "text5";
        public static final String COL_TEXT6 = "text6";
        public static final String COL_TEXT7 = "text7";
        public static final String COL_FOOTER_TEXT = "footer_text";
        public static final String COL_IMAGE1 = "image1";
        public static final String COL_IMAGE2 = "image2";
        public static final String COL_IMAGE3 = "image3";
        public static final String COL_IMAGE4 = "image4";
        public static final String COL_IMAGE5 = "image5";
        public static final String COL_DISCLAIMER = "disclaimer";
        public static final String COL_KEY_TEXTS = "key_texts";
        public static final String COL_BULLET_IMAGE = "bullet_image";
        public static final String COL_COMPANY_LOGO = "company_logo";
        public static final String COL_BACKGROUND_TYPE = "background_type";

        /**
         * Lists all 25 constants above in their declaration order. A constant added above but not
         * placed here is left out of any code that iterates this array.
         */
        public static final String[] columns = new String[]{
                COL_ID, COL_NAME, COL_DESCRIPTION,
                COL_TEMPLATE_TYPE, COL_HEADING, COL_HEADLINE,
                COL_SUB_HEADING, COL_TEXT1, COL_TEXT2, COL_TEXT3,
                COL_TEXT4, COL_TEXT5, COL_TEXT6, COL_TEXT7,
                COL_FOOTER_TEXT, COL_IMAGE1, COL_IMAGE2, COL_IMAGE3,
                COL_IMAGE4, COL_IMAGE5, COL_DISCLAIMER, COL_KEY_TEXTS,
                COL_BULLET_IMAGE, COL_COMPANY_LOGO, COL_BACKGROUND_TYPE
        };
    }
}
