/*
 * Loads one active content item from the meta_active_content table by id and completes it with a
 * style row from MetaActiveContentStyles. Colors and fonts are copied from the style, and a
 * background image is picked by the row's background_type. image1 is turned into a full address
 * and highlight tags are rewritten into bold font markup. A second static query lists the raw
 * image names of every active content item reachable from the course mapping tables, so they can
 * be downloaded. A shared checkForNull helper turns empty or "null" text into null before anything
 * else sees it.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MetaContent: id, name and content type are set through inherited setters, and the
 * remaining fields are declared here.
 */
public class MetaActiveContent extends MetaContent {

    public static final String TABLE_NAME = "meta_active_content";

    /**
     * Schema for the content table. background_type is stored but has no field; getContentForId
     * reads it only to choose which style background to use. Colors, fonts and the background
     * image are not columns here; they come from the style row.
     */
    public static final String QUERY_CREATE_TABLE =
            "CREATE TABLE " +
                    TABLE_NAME + "(" +
                    Column.COL_ID + " INTEGER PRIMARY KEY," +
                    Column.COL_TEMPLATE_TYPE + " INTEGER," +
                    Column.COL_NAME + " TEXT," +
                    Column.COL_DESCRIPTION + " TEXT," +
                    Column.COL_HEADING + " TEXT," +
                    Column.COL_HEADLINE + " TEXT," +
                    Column.COL_SUB_HEADING + " TEXT," +
                    Column.COL_TEXT1 + " TEXT," +
                    Column.COL_TEXT2 + " TEXT," +
                    Column.COL_TEXT3 + " TEXT," +
                    Column.COL_TEXT4 + " TEXT," +
                    Column.COL_TEXT5 + " TEXT," +
                    Column.COL_TEXT6 + " TEXT," +
                    Column.COL_TEXT7 + " TEXT," +
                    Column.COL_FOOTER_TEXT + " TEXT," +
                    Column.COL_IMAGE1 + " TEXT," +
                    Column.COL_IMAGE2 + " TEXT," +
                    Column.COL_IMAGE3 + " TEXT," +
                    Column.COL_IMAGE4 + " TEXT," +
                    Column.COL_IMAGE5 + " TEXT," +
                    Column.COL_DISCLAIMER + " TEXT," +
                    Column.COL_KEY_TEXTS + " TEXT," +
                    Column.COL_BULLET_IMAGE + " TEXT," +
                    Column.COL_BACKGROUND_TYPE + " INTEGER," +
                    Column.COL_COMPANY_LOGO + " TEXT);";

    public static class Column {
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
         * Projection used by getContentForId. Its order differs from the CREATE statement, which
         * does not matter because every read looks the column up by name.
         */
        public static final String[] columns = {
                COL_ID, COL_NAME, COL_DESCRIPTION, COL_TEMPLATE_TYPE,  COL_HEADING, COL_HEADLINE, COL_SUB_HEADING, COL_TEXT1, COL_TEXT2,
                COL_TEXT3, COL_TEXT4, COL_TEXT5, COL_TEXT6, COL_TEXT7, COL_FOOTER_TEXT, COL_IMAGE1, COL_IMAGE2, COL_IMAGE3, COL_IMAGE4,
                COL_IMAGE5, COL_DISCLAIMER,  COL_KEY_TEXTS, COL_BULLET_IMAGE, COL_COMPANY_LOGO, COL_BACKGROUND_TYPE
        };
    }

    private int templateType;
    private String decription;
    private String heading;
    private String headline;
    private String subHeading;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String footerText;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String disclaimer;
    /**
     * bgColor through otherFontFamily are copied from the style row, not read from this table;
     * they stay null when no style row matches styleId.
     */
    private String bgColor;
    private String textColor;
    private String highlightTextColor;
    private String otherTextColor;
    private String fontFamily;
    private String otherFontFamily;
    private String keyTexts;
    private String bulletImage;
    private String companyLogo;
    /**
     * Taken from one of the style's three background images according to background_type; stays
     * null for any type other than 1, 2 or 3, or when there is no style.
     */
    private String backgroundImage;
    /**
     * Stored as given to getContentForId, even when no style row exists for that id.
     */
    private int styleId;

    /**
     * Builds the item whose primary key equals id, or returns null when no row matches. Text and
     * image columns pass through checkForNull, so empty and "null" values become null. The style
     * lookup runs only after every column is read. Without a style row the item keeps raw image
     * names, unreplaced highlight tags, and null colors and background.
     */
    public static MetaActiveContent getContentForId(ContentDbHandler mDbHandler, int id, int styleId) {
        SQLiteDatabase db = mDbHandler.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, Column.columns, Column.COL_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first row is read, which is enough because id is the primary key. The
            // content type set below is 4, the same value getAllImagesToDownload filters on in
            // mapping_content_to_unit.content_type.
            MetaActiveContent item = new MetaActiveContent();
            item.setStyleId(styleId);
            // content type of active content
            item.setContent_type(4);
            item.setId(cursor.getInt(cursor.getColumnIndex(Column.COL_ID)));
            item.setTemplateType(cursor.getInt(cursor.getColumnIndex(Column.COL_TEMPLATE_TYPE)));
            item.setName(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_NAME))));
            item.setDecription(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_DESCRIPTION))));
            item.setHeading(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_HEADING))));
            item.setHeadline(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_HEADLINE))));
            item.setSubHeading(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_SUB_HEADING))));
            item.setText1(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT1))));
            item.setText2(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT2))));
            item.setText3(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT3))));
            item.setText4(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT4))));
            item.setText5(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT5))));
            item.setText6(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT6))));
            item.setText7(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_TEXT7))));
            item.setFooterText(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_FOOTER_TEXT))));
            item.setImage1(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE1))));
            item.setImage2(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE2))));
            item.setImage3(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE3))));
            item.setImage4(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE4))));
            item.setImage5(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_IMAGE5))));
            item.setDisclaimer(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_DISCLAIMER))));
            item.setKeyTexts(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_KEY_TEXTS))));
            item.setBulletImage(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_BULLET_IMAGE))));
            item.setCompanyLogo(checkForNull(cursor.getString(cursor.getColumnIndex(Column.COL_COMPANY_LOGO))));
            // Held in a local only; it is not stored on the item and matters only when a style row
            // is found.
            int backgroundType = cursor.getInt(cursor.getColumnIndex(Column.COL_BACKGROUND_TYPE));

            // A second query on the same handler; the style id comes from the caller, not from
            // this content row.
            MetaActiveContentStyles styles = MetaActiveContentStyles.getContentForId(mDbHandler, styleId);
            if (styles != null) {
                item.setBgColor(checkForNull(styles.getBgColor()));
                item.setTextColor(checkForNull(styles.getTextColor()));
                item.setHighlightTextColor(checkForNull(styles.getHighlightTextColor()));
                item.setOtherTextColor(checkForNull(styles.getOtherTextColor()));
                item.setFontFamily(checkForNull(styles.getFontFamily()));
                item.setOtherFontFamily(checkForNull(styles.getOtherFontFamily()));

                // Types 1, 2 and 3 select the full, half and quarter background. The style loader
                // picks a random entry from each JSON list, so repeated loads of the same content
                // can get different backgrounds. Example: type 2 with a half list of two images
                // yields one of those two.
                if (backgroundType == 1)
                    item.setBackgroundImage(checkForNull(styles.getBgFullImage()));
                if (backgroundType == 2)
                    item.setBackgroundImage(checkForNull(styles.getBgHalfImage()));
                if (backgroundType == 3)
                    item.setBackgroundImage(checkForNull(styles.getBgQuarterImage()));

                // Only image1 gets a full address; image2 to image5 keep their stored names. The
                // null check relies on checkForNull above, so an empty image1 gets no prefix.
                // Example: base "B/", folder "f/" and image1 "a.png" give "B/f/a.png".
                if (item.getImage1() != null)
                    item.setImage1(styles.getImageBaseUrl() + styles.getImageFolder() + item.getImage1());

                // Rewriting runs on values already normalized by checkForNull, so null fields stay
                // null. Name, description, keyTexts, bulletImage and companyLogo are never
                // rewritten.
                item.setHeading(replaceHighlightTag(item.getHeading(), styles.getHighlightTextColor()));
                item.setHeadline(replaceHighlightTag(item.getHeadline(), styles.getHighlightTextColor()));
                item.setSubHeading(replaceHighlightTag(item.getSubHeading(), styles.getHighlightTextColor()));
                item.setText1(replaceHighlightTag(item.getText1(), styles.getHighlightTextColor()));
                item.setText2(replaceHighlightTag(item.getText2(), styles.getHighlightTextColor()));
                item.setText3(replaceHighlightTag(item.getText3(), styles.getHighlightTextColor()));
                item.setText4(replaceHighlightTag(item.getText4(), styles.getHighlightTextColor()));
                item.setText5(replaceHighlightTag(item.getText5(), styles.getHighlightTextColor()));
                item.setText6(replaceHighlightTag(item.getText6(), styles.getHighlightTextColor()));
                item.setText7(replaceHighlightTag(item.getText7(), styles.getHighlightTextColor()));
                item.setFooterText(replaceHighlightTag(item.getFooterText(), styles.getHighlightTextColor()));
                item.setDisclaimer(replaceHighlightTag(item.getDisclaimer(), styles.getHighlightTextColor()));
            }

            cursor.close();
            return item;
        }
        // Reached when no row has this id; the cursor is closed before null is returned.
        if (cursor != null)
            cursor.close();
        return null;
    }

    /**
     * Returns null for null or empty text; otherwise every opening and closing highlight tag is
     * replaced separately with bold font markup in the given color. replaceAll takes a regex, but
     * neither tag has a special character, so each matches literally. Example: "Save
     * <highlight>20%</highlight>" with "#FF0000" gives "Save <b> <font color="#FF0000">20%</font>
     * </b>".
     */
    private static String replaceHighlightTag(String text, String color) {
        if (TextUtils.isEmpty(text))
            return null;
        return text.replaceAll("<highlight>", "<b> <font color=\"" + color + "\">").replaceAll("</highlight>", "</font> </b>");
    }

    /**
     * Normalizes database text: null, "" and the literal string "null" all become null, and any
     * other value is returned unchanged. Example: "null" becomes null, while " " stays " " because
     * whitespace is not empty.
     */
    private static String checkForNull(String nullCheck) {
        return TextUtils.isEmpty(nullCheck) || nullCheck.equals("null") ? null : nullCheck;
    }

    /**
     * Collects image names for every active content item reachable from a course through topic,
     * sub-topic, units with unit_type 1 and content mappings with content_type 4. Values are the
     * raw stored names, without the base address and folder that getContentForId adds to image1.
     * The query has no DISTINCT, so an item reached by several paths adds its images once per path
     * and the list can hold duplicates. It returns an empty list when nothing joins.
     */
    public static List<String> getAllImagesToDownload(ContentDbHandler mDbHandler) {
        List<String> imageList = new ArrayList<>();
        SQLiteDatabase db = mDbHandler.getReadableDatabase();
        String query = "SELECT mac.image1, mac.image2, mac.image3, mac.image4, mac.image5 from mapping_topic_to_course as mttc " +
                "JOIN mapping_sub_topic_to_topic as mstt ON  mttc.topic_id = mstt.topic_id " +
                "JOIN mapping_unit_to_sub_topic as mutst ON mutst.sub_topic_id = mstt.sub_topic_id AND mutst.unit_type = 1 " +
                "JOIN mapping_content_to_unit as mctu ON mctu.unit_id = mutst.unit_id AND mctu.content_type = 4 " +
                "JOIN meta_active_content as mac ON mac.id = mctu.content_id";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // SQLite names these result columns image1 to image5 without the mac prefix, which
                // is why the bare column constants find them.
                String image1 = cursor.getString(cursor.getColumnIndex(MetaActiveContent.Column.COL_IMAGE1));
                String image2 = cursor.getString(cursor.getColumnIndex(MetaActiveContent.Column.COL_IMAGE2));
                String image3 = cursor.getString(cursor.getColumnIndex(MetaActiveContent.Column.COL_IMAGE3));
                String image4 = cursor.getString(cursor.getColumnIndex(MetaActiveContent.Column.COL_IMAGE4));
                String image5 = cursor.getString(cursor.getColumnIndex(MetaActiveContent.Column.COL_IMAGE5));
                // checkForNull is used only as a filter here: slots that are null, empty or "null"
                // are skipped, and the others are added as read.
                if (checkForNull(image1) != null)
                    imageList.add(image1);
                if (checkForNull(image2) != null)
                    imageList.add(image2);
                if (checkForNull(image3) != null)
                    imageList.add(image3);
                if (checkForNull(image4) != null)
                    imageList.add(image4);
                if (checkForNull(image5) != null)
                    imageList.add(image5);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return imageList;
    }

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

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
}
