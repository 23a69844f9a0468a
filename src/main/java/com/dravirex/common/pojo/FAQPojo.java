/*
 * Holds one FAQ entry as a mutable bean. Every field starts at its Java default (0 or null) and is
 * filled through its setter. The answers hang off the question as a list of nested AnswerPojo
 * beans. No method checks or derives anything, and each getter returns the field exactly as last
 * set.
 */
package com.dravirex.common.pojo;

import java.util.List;

/**
 * One FAQ question with its answers (see MetaFAQ). Icon and image fields hold drawable names.
 */
public class FAQPojo {

    /**
     * Starts at 0 when never set, so 0 cannot be told apart from an unset number.
     */
    private int question_no;
    private String question_icon;
    private String question;
    private String answer_image;
    private String answer_topline;
    private String answer_bottomline;
    /**
     * Null until setAnswerPojoList is called. The list reference is stored as passed, so later
     * changes to the caller's list show through the getter.
     */
    private List<AnswerPojo> answerPojoList;

    public int getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(int question_no) {
        this.question_no = question_no;
    }

    public String getQuestion_icon() {
        return question_icon;
    }

    public void setQuestion_icon(String question_icon) {
        this.question_icon = question_icon;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public String getAnswer_topline() {
        return answer_topline;
    }

    public void setAnswer_topline(String answer_topline) {
        this.answer_topline = answer_topline;
    }

    public String getAnswer_bottomline() {
        return answer_bottomline;
    }

    public void setAnswer_bottomline(String answer_bottomline) {
        this.answer_bottomline = answer_bottomline;
    }

    public List<AnswerPojo> getAnswerPojoList() {
        return answerPojoList;
    }

    public void setAnswerPojoList(List<AnswerPojo> answerPojoList) {
        this.answerPojoList = answerPojoList;
    }

    /**
     * Static, so an answer can be created without an enclosing FAQPojo; its two fields are
     * likewise null until set.
     */
    public static class AnswerPojo {

        private String answer;
        private String answer_icon;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer_icon() {
            return answer_icon;
        }

        public void setAnswer_icon(String answer_icon) {
            this.answer_icon = answer_icon;
        }
    }
}
