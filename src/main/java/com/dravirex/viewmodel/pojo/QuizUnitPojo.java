/*
 * Quiz unit of a course that extends UnitPojo with the quiz type, a URL or raw quiz JSON, display
 * switches and result values. It is filled either through setters or by copying a MetaQuizUnit in
 * the constructor. That constructor also sets the inherited unitType, id, name and description
 * fields directly. The QUIZ_TYPE constants are the codes that quiz_type is compared against.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaQuizUnit;

public class QuizUnitPojo extends UnitPojo {
    /**
     * Quiz type codes 1 to 17, one per quiz layout; changing a number changes which quiz_type
     * values match it.
     */
    public static final int QUIZ_TYPE_BASIC = 1;
    public static final int QUIZ_TYPE_UP = 2;
    public static final int QUIZ_TYPE_LINEUP = 3;
    public static final int QUIZ_TYPE_TRUE_FALSE = 4;
    public static final int QUIZ_TYPE_VIDEO = 5;
    public static final int QUIZ_TYPE_MATCHING = 6;
    public static final int QUIZ_TYPE_PICK_X = 7;
    public static final int QUIZ_TYPE_BUCKETING = 8;
    public static final int QUIZ_TYPE_BASIC_SWIPE = 9;
    public static final int QUIZ_TYPE_BUBBLE_MCQ = 10; // Bubble MCQ design
    public static final int QUIZ_TYPE_WHEEL_OF_FORTUNE_MCQ = 11; // Wheel of Fortune MCQ design
    public static final int QUIZ_TYPE_BOW_AND_ARROW = 12;
    public static final int QUIZ_TYPE_BALLOON_BUCKETING = 13;
    public static final int QUIZ_TYPE_SHIP_ISLAND = 14;
    public static final int QUIZ_TYPE_CHEESE_BUCKETING = 15;
    public static final int QUIZ_TYPE_CASINO = 16;

    public static final int QUIZ_TYPE_PASSAGE_MCQ = 17; // Passage MCQ design


    private int quiz_type;
    private String url;
    private boolean completed;
    /**
     * showScore and passFailedEnabled are plain flags copied from MetaQuizUnit, with no logic
     * attached here.
     */
    private boolean showScore;
    private boolean passFailedEnabled;

    private int score;
    private int total;
    private int contribution;
    /**
     * The MetaQuizUnit constructor does not copy completed_date, so it stays 0 until
     * setCompleted_date is called.
     */
    private long completed_date;
    /**
     * Held as a raw string; this class does not parse it.
     */
    private String quizJson;

    /**
     * Table name of the quiz unit records.
     */
    public static final String TABLE_NAME = "meta_quiz_unit";

    public QuizUnitPojo() {
    }

    /**
     * Copies every field except completed_date from quizUnit. quizUnit must not be null, because
     * every step calls one of its getters.
     */
    public QuizUnitPojo(MetaQuizUnit quizUnit) {
        unitType = quizUnit.getUnitType();
        id = quizUnit.getId();
        name = quizUnit.getName();
        description = quizUnit.getDescription();
        quiz_type = quizUnit.getQuiz_type();
        showScore = quizUnit.isShowScore();
        passFailedEnabled = quizUnit.isPassFailedEnabled();
        url = quizUnit.getUrl();
        quizJson = quizUnit.getQuizJson();
        completed = quizUnit.isCompleted();
        score = quizUnit.getScore();
        total = quizUnit.getTotal();
        contribution = quizUnit.getContribution();
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getQuiz_type() {
        return quiz_type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setQuiz_type(int quiz_type) {
        this.quiz_type = quiz_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getCompleted_date() {
        return completed_date;
    }

    public void setCompleted_date(long completed_date) {
        this.completed_date = completed_date;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public boolean isPassFailedEnabled() {
        return passFailedEnabled;
    }

    public void setPassFailedEnabled(boolean passFailedEnabled) {
        this.passFailedEnabled = passFailedEnabled;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public String getQuizJson() {
        return quizJson;
    }

    public void setQuizJson(String quizJson) {
        this.quizJson = quizJson;
    }

    /**
     * equals and hashCode both delegate to UnitPojo, so equality is whatever UnitPojo defines;
     * this class adds no comparison of its own fields.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
