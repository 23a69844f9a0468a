/*
 * Holds one multiple-choice question as parsed from JSON by Gson, with each field bound to a JSON
 * key through @SerializedName and marked with @Expose so it is still read when Gson only handles
 * exposed fields. Fields that are missing from the JSON keep their initial values: null for
 * objects and 0 for primitives.
 */
package com.dravirex.viewmodel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuizUpQuestionItem implements Serializable {

	@SerializedName("question")
	@Expose
	private String question;
	/**
	 * Boxed Integer, so a missing "answer" key stays null instead of 0, and unboxing getAnswer()
	 * into an int would then throw NullPointerException.
	 */
	@SerializedName("answer")
	@Expose
	private Integer answer;
	@SerializedName("answer_line")
	@Expose
	private String answer_line;
	@SerializedName("explanation")
	@Expose
	private String explanation;
	/**
	 * The JSON key is "choices" although the field is quizUpChoices; it stays null if the key is
	 * absent, so callers must check for null before iterating.
	 */
	@SerializedName("choices")
	@Expose
	private List<QuizUpChoices> quizUpChoices = null;
	@SerializedName("question_image_url")
	@Expose
	private String question_image_url = null;
	/**
	 * The default of 0 survives when "choice_type" is missing, because Gson builds the object
	 * through the implicit no-arg constructor, which runs field initializers.
	 */
	@SerializedName("choice_type")
	@Expose
	private int choice_type = 0;
	@SerializedName("question_id")
	@Expose
	private int questionId;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public Integer getAnswer() {
		return answer;
	}

	public void setAnswer(Integer answer) {
		this.answer = answer;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public List<QuizUpChoices> getQuizUpChoices() {
		return quizUpChoices;
	}

	public void setQuizUpChoices(List<QuizUpChoices> quizUpChoices) {
		this.quizUpChoices = quizUpChoices;
	}

	public String getAnswer_line() {
		return answer_line;
	}

	public void setAnswer_line(String answer_line) {
		this.answer_line = answer_line;
	}

	public String getQuestion_image_url() {
		return question_image_url;
	}

	public void setQuestion_image_url(String question_image_url) {
		this.question_image_url = question_image_url;
	}

	public int getChoice_type() {
		return choice_type;
	}

	public void setChoice_type(int choice_type) {
		this.choice_type = choice_type;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	@Override
	public String toString() {
		// Leaves out the image URL, choice type and question id, so two items that differ only in
		// those fields print the same.
		return "QuizUpQuestionItem{" +
				"question='" + question + '\'' +
				", answer=" + answer +
				", answer_line='" + answer_line + '\'' +
				", explanation='" + explanation + '\'' +
				", quizUpChoices=" + quizUpChoices +
				'}';
	}
}
