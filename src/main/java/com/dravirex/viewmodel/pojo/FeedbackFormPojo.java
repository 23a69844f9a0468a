/*
 * Holds a feedback form's header fields and its questions. The form is either copied from a
 * feedback unit by the MetaUnit constructor or left empty and filled through the setters. Only the
 * id and the question list have getters, so name, header, description and dates can be set here
 * but not read back.
 */
package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaFeedbackForm;
import com.dravirex.data.model.MetaUnit;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback form with its questions: one page of a sub-topic, or the form of a push task.
 */
public class FeedbackFormPojo implements Serializable {

    private int idFeedbackForm;
    private String name;
    private String formHeader;
    private String formDescription;
    private String startDate;
    private String endDate;
    private List<FeedbackQuestionsPojo> questionsList;

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public FeedbackFormPojo() {
    }

    /**
     * The unit must be a MetaFeedbackForm, as MetaUnit.getAllUnitsForSubTopic builds for feedback
     * units.
     */
    public FeedbackFormPojo(MetaUnit unit) {
        // Any other kind of unit makes this cast throw ClassCastException.
        MetaFeedbackForm form = (MetaFeedbackForm) unit;
        idFeedbackForm = form.getIdFeedbackForm();
        name = form.getName();
        formHeader = form.getFormHeader();
        formDescription = form.getFormDescription();
        startDate = form.getStartDate();
        endDate = form.getEndDate();
        // The questions go through FeedbackQuestionsPojo.copyFrom, and this object keeps the list
        // it returns.
        questionsList = FeedbackQuestionsPojo.copyFrom(form.getQuestionsList());
    }

    public int getIdFeedbackForm() {
        return idFeedbackForm;
    }

    public void setIdFeedbackForm(int idFeedbackForm) {
        this.idFeedbackForm = idFeedbackForm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormHeader(String formHeader) {
        this.formHeader = formHeader;
    }

    public void setFormDescription(String formDescription) {
        this.formDescription = formDescription;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<FeedbackQuestionsPojo> getQuestionsList() {
        return questionsList;
    }

    /**
     * Stores the given list as it is, so later changes to that list show here.
     */
    public void setQuestionsList(List<FeedbackQuestionsPojo> questionsList) {
        this.questionsList = questionsList;
    }
}
