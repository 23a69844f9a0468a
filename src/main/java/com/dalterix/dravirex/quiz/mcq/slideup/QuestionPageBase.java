/*
 * Runs one question page of the slide-up quiz: a subclass passes in the tapped answer view and its
 * data binding, and this class records the answer, recolours the answer cards, may show an
 * explanation sheet, and then reports that the page is finished. In onViewCreated it reads the
 * question item from the "question" argument and the show-correct setting from the shared host
 * view model, and it takes the parent fragment as the completion listener. selectTextAnswer then
 * takes either the correct or the wrong path. Both paths end in moveToNextFragmentWithDelay, which
 * hands the finishing card to the OnAnswerClick callback and then calls onCurrentQuestionEnd, so
 * setOnAnswerClick must be called before the page finishes.
 */
package com.dalterix.dravirex.quiz.mcq.slideup;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.Question1Binding;
import com.dalterix.dravirex.databinding.Question2Binding;
import com.dalterix.dravirex.databinding.Question3Binding;
import com.dalterix.dravirex.databinding.Question4Binding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.view.ExplanationBottomSheet;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

import kotlin.Lazy;

public class QuestionPageBase extends Fragment {

  /**
   * Filled from the "question" argument in onViewCreated and null before that, so no answer
   * handling may run earlier.
   */
  protected QuizUpQuestionItem quizUpQuestionItem;
  /**
   * onDestroyView clears only the callbacks posted through this handler.
   */
  Handler handler;
  /**
   * Set by the first selection and never cleared here, so every later tap on the page returns at
   * once.
   */
  private boolean answerSelected = false;
  private OnAnswerClick onAnswerClick;
  private OnFragmentInteractionListener onDoneListener;
  /**
   * Captured at selection time so that selectCorrectOption can find the correct answer view by the
   * binding's concrete type.
   */
  private ViewDataBinding binding;
  /**
   * Resolved lazily as the grandparent fragment's view model, so every question page of one quiz
   * shares the same instance.
   */
  private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(
      BaseQuizHostFragmentViewModel.class, this);
  /**
   * Copied from the level's show_correct value. At 0 no card is recoloured; any nonzero value
   * colours the tapped card green or red, and 2 also highlights the correct card after a wrong
   * answer.
   */
  private int showCorrectFlag;

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    quizUpQuestionItem = ((QuizUpQuestionItem) getArguments().getSerializable("question"));
    // getValue() forces the lazy lookup here, so the host view model must already exist when the
    // view is created.
    showCorrectFlag = viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct();
    handler = new Handler();
    // The cast throws ClassCastException if the parent fragment does not implement
    // OnFragmentInteractionListener.
    onDoneListener = (OnFragmentInteractionListener) getParentFragment();
  }

  protected void setOnAnswerClick(final OnAnswerClick onAnswerClick) {
    this.onAnswerClick = onAnswerClick;
  }

  /**
   * v's tag must hold the 1-based option number as a string, and v's grandparent must be a
   * CardView, because the casts below rely on both.
   */
  protected void selectTextAnswer(TextView v, ViewDataBinding binding) {
    if (answerSelected) {
      return;
    }
    this.binding = binding;
    answerSelected = true;
    ((CardView) v.getParent().getParent()).setCardBackgroundColor(getResources().getColor(R.color.themeBlueDark));
    // This is the tapped option's number, whether or not it is right. For example, tag "3" reads
    // choice index 2 and counts as correct only if getAnswer() returns 3.
    int rightAnswer = Integer.parseInt(String.valueOf(v.getTag()));
    String selectedOptionValue = quizUpQuestionItem.getQuizUpChoices().get(rightAnswer - 1).getOption();
    if (rightAnswer == quizUpQuestionItem.getAnswer()) {
      onCorrectAnswer(v);
      // The record stores the question id, the question text, the chosen number, the option text,
      // the status "correct" and score 1; it is saved after the UI path has already started.
      viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), rightAnswer,
          selectedOptionValue, "correct", 1);
    } else {
      onWrongAnswer(v);
      viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), rightAnswer,
          selectedOptionValue, "incorrect", 0);
    }
  }

  private void onCorrectAnswer(TextView v) { // correct -> v
    if (showCorrectFlag != 0) {
      ((CardView) v.getParent().getParent()).setCardBackgroundColor(getResources().getColor(R.color.correct_green));
      if (quizUpQuestionItem.getChoice_type() == 0) {
        v.setTextColor(getResources().getColor(R.color.white));
      }
    }
    // Passing true tells the view model this is the correct path; when no sheet is due, the page
    // advances after 500 ms.
    if (viewModel.getValue().shouldShowExplanation(true, quizUpQuestionItem.getExplanation())) {
      showExplanationBottomSheet(((CardView) v.getParent().getParent()), true);
    } else {
      moveToNextFragmentWithDelay(((CardView) v.getParent().getParent()), 500);
    }
  }

  private void onWrongAnswer(TextView v) { // wrong -> v , correct -> correctAnswerTextView also show bottom sheet
    if (showCorrectFlag != 0) {
      ((CardView) v.getParent().getParent()).setCardBackgroundColor(getResources().getColor(R.color.red));
      if (quizUpQuestionItem.getChoice_type() == 0) {
        v.setTextColor(getResources().getColor(R.color.white));
      }
      // The correct answer is revealed 300 ms after this shake animation ends; the listener is
      // attached on the same thread before the animation draws its first frame.
      final Animation vibrate = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
      ((CardView) v.getParent().getParent()).startAnimation(vibrate);
      vibrate.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {

        }

        @Override
        public void onAnimationEnd(final Animation animation) {
          handler.postDelayed(() -> highlightCorrectAnswerAndShowExplanation(), 300);
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {

        }
      });
    } else {
      // Without colouring there is no shake, so the reveal simply follows after 300 ms.
      handler.postDelayed(() -> highlightCorrectAnswerAndShowExplanation(), 300);
    }
  }

  /**
   * correct is null when the binding is none of the four known types or the answer lies outside
   * 1..4; in that case nothing further happens and the page never advances.
   */
  final void highlightCorrectAnswerAndShowExplanation() {
    TextView correct = selectCorrectOption();
    if (correct != null) {
      if (showCorrectFlag == 2) {
        ((CardView) correct.getParent().getParent()).setCardBackgroundColor(getResources().getColor(R.color.correct_green));
        if (quizUpQuestionItem.getChoice_type() == 0) {
          correct.setTextColor(getResources().getColor(R.color.white));
        }
      }
      if (viewModel.getValue().shouldShowExplanation(false, quizUpQuestionItem.getExplanation())) {
        showExplanationBottomSheet(((CardView) correct.getParent().getParent()), false);
      } else {
        moveToNextFragmentWithDelay(((CardView) correct.getParent().getParent()), 300);
      }
    }
  }


  /**
   * The sheet lives in the child fragment manager. Its click dismisses it and advances after 200
   * ms, handing the host the given card.
   */
  private void showExplanationBottomSheet(CardView cardView, boolean isCorrect) {
    ExplanationBottomSheet explanationBottomSheet = ExplanationBottomSheet.newInstance(isCorrect);
    explanationBottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
    explanationBottomSheet.setOnClickListener(view -> {
      explanationBottomSheet.dismiss();
      moveToNextFragmentWithDelay(cardView, 200);
    });
    explanationBottomSheet.show(getChildFragmentManager(), "Explanation Dialog");
  }

  /**
   * Maps answer numbers 1 to 4 onto textAnswerN of whichever binding type was captured; for
   * example, answer 2 with a Question3Binding returns textAnswer2, and any other value returns
   * null.
   */
  private TextView selectCorrectOption() {
    TextView correctAnswerTextView = null;

    if (binding instanceof Question1Binding) {
      switch (quizUpQuestionItem.getAnswer()) {
        case 1:
          correctAnswerTextView = ((Question1Binding) binding).textAnswer1;
          break;
        case 2:
          correctAnswerTextView = ((Question1Binding) binding).textAnswer2;
          break;
        case 3:
          correctAnswerTextView = ((Question1Binding) binding).textAnswer3;
          break;
        case 4:
          correctAnswerTextView = ((Question1Binding) binding).textAnswer4;
          break;
      }
    } else if (binding instanceof Question2Binding) {
      switch (quizUpQuestionItem.getAnswer()) {
        case 1:
          correctAnswerTextView = ((Question2Binding) binding).textAnswer1;
          break;
        case 2:
          correctAnswerTextView = ((Question2Binding) binding).textAnswer2;
          break;
        case 3:
          correctAnswerTextView = ((Question2Binding) binding).textAnswer3;
          break;
        case 4:
          correctAnswerTextView = ((Question2Binding) binding).textAnswer4;
          break;
      }
    } else if (binding instanceof Question3Binding) {
      switch (quizUpQuestionItem.getAnswer()) {
        case 1:
          correctAnswerTextView = ((Question3Binding) binding).textAnswer1;
          break;
        case 2:
          correctAnswerTextView = ((Question3Binding) binding).textAnswer2;
          break;
        case 3:
          correctAnswerTextView = ((Question3Binding) binding).textAnswer3;
          break;
        case 4:
          correctAnswerTextView = ((Question3Binding) binding).textAnswer4;
          break;
      }
    } else if (binding instanceof Question4Binding) {
      switch (quizUpQuestionItem.getAnswer()) {
        case 1:
          correctAnswerTextView = ((Question4Binding) binding).textAnswer1;
          break;
        case 2:
          correctAnswerTextView = ((Question4Binding) binding).textAnswer2;
          break;
        case 3:
          correctAnswerTextView = ((Question4Binding) binding).textAnswer3;
          break;
        case 4:
          correctAnswerTextView = ((Question4Binding) binding).textAnswer4;
          break;
      }
    }
    return correctAnswerTextView;
  }

  /**
   * Uses a fresh Handler, so onDestroyView does not cancel this post. setClickView runs before
   * onCurrentQuestionEnd, so the card is already recorded when the end is signalled.
   */
  private void moveToNextFragmentWithDelay(View v, int millis) {
    new Handler().postDelayed(() -> {
      // If onAnswerClick is unset, the end is not signalled either.
      if (onAnswerClick != null) {
        onAnswerClick.setClickView((CardView) v);
        if (onDoneListener != null) {
          onDoneListener.onCurrentQuestionEnd();
        }
      }
    }, millis);
  }

  @Override
  public void onDestroyView() {
    // The null token removes every pending callback and message of this handler, so a delayed
    // reveal cannot run after the view is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  /**
   * Implemented by the host to receive the card view that the finished page ended on.
   */
  public interface OnAnswerClick {
    void setClickView(CardView clickView);
  }
}
