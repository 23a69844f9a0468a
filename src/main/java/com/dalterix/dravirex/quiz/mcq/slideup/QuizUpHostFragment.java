/*
 * Hosts a four-question slide-up quiz: each question page replaces the previous one in
 * quiz_container, and on KitKat and later the card the user finished on moves into the next page
 * as a shared element. onShowNextQuestion advances the view model's question index and chooses
 * page 1 to 4 by that index. Before pages 2 to 4 it caches the answer_line of the previous
 * question, and it passes all lines cached so far as arguments. Every page receives the
 * onAnswerClick callback, which stores the finishing card in clickedView; that view becomes the
 * shared element of the next transition, so a page must report its card before the next question
 * is shown.
 */
package com.dalterix.dravirex.quiz.mcq.slideup;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

public class QuizUpHostFragment extends BaseQuizHostFragment {

  /**
   * Answer lines of questions 1 to 3, filled one per step in onShowNextQuestion and passed to
   * later pages as "answer1" to "answer3"; each stays null until its step has run.
   */
  private String answer_1;
  private String answer_2;
  private String answer_3;
  /**
   * Set by onAnswerClick to the card the last page ended on; it is null before the first answer.
   */
  private View clickedView;
  /**
   * Root of activity_quiz. findViewById on it also reaches views inside the child page currently
   * in quiz_container, which is how the outgoing page's views are found for the transitions.
   */
  private View parentView;

  /**
   * Stores the quiz id under "id" and the quiz under "quiz" in the argument bundle, which survives
   * fragment recreation, unlike constructor parameters.
   */
  public static QuizUpHostFragment newInstance(int quizId1, BaseQuizPojo baseQuizPojo) {
    Bundle args = new Bundle();
    args.putInt("id", quizId1);
    args.putSerializable("quiz", baseQuizPojo);
    QuizUpHostFragment fragment = new QuizUpHostFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    parentView = inflater.inflate(R.layout.activity_quiz, container, false);
    return parentView;
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    // Runs before super.onActivityCreated, and its return value is discarded.
    Utility.getScreenHeight(getActivity());
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Only records the view; it does not show the next question itself.
   */
  private QuestionPageBase.OnAnswerClick onAnswerClick = new QuestionPageBase.OnAnswerClick() {
    @Override
    public void setClickView(final CardView clickView) {
      clickedView = clickView;
    }
  };

  @Override
  public boolean showHelpDialogIfFirstTime() {
    // Returns false in every case, and showHelpDialog below is empty.
    return false;
  }

  @Override
  protected void onShowNextQuestion() {
    QuizUpLevel quizPojo = getViewModel().getQuizPojo(QuizUpLevel.class);
    // The item is fetched with the advanced index, and the switch reads the index back, so both
    // refer to the same question. An index past the list end throws in get, and an index above 3
    // matches no case and shows nothing.
    QuizUpQuestionItem quizUpQuestionItem = quizPojo.getQuizUpQuestionItems().get(getViewModel().incrementAndGetCurrentQuestionIndex());

    switch (getViewModel().getCurrentQuestionIndex()) {
      case 0: {
        showFirstQuestion(quizUpQuestionItem);
        break;
      }
      case 1: {
        // At index 1, the answer line of question 0 is cached before page 2 opens. Each step adds
        // only the previous question's line, so the steps must run in the order 0, 1, 2, 3.
        answer_1 = quizPojo.getQuizUpQuestionItems().get(0).getAnswer_line();
        showSecondQuestion(clickedView, quizUpQuestionItem);
        break;
      }
      case 2: {
        answer_2 = quizPojo.getQuizUpQuestionItems().get(1).getAnswer_line();
        showThirdQuestion(clickedView, quizUpQuestionItem);
        break;
      }
      case 3: {
        answer_3 = quizPojo.getQuizUpQuestionItems().get(2).getAnswer_line();
        showFourthQuestion(clickedView, quizUpQuestionItem);
        break;
      }
    }
  }

  private void showFirstQuestion(final QuizUpQuestionItem quizUpQuestionItem) {

    Bundle bundle = new Bundle();
    bundle.putSerializable("question", quizUpQuestionItem);
    // Fragment.instantiate builds the page by reflection with the bundle as its arguments. The
    // callback is set directly on the instance before the commit, so it is in place when the page
    // ends.
    Fragment fragment = QuestionPage1.instantiate(getContext(),
        QuestionPage1.class.getName(), bundle);
    ((QuestionPage1) fragment).setOnAnswerClick(onAnswerClick);

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    // The first page only fades in, because there is no previous card to share.
    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    // commitAllowingStateLoss still switches pages after the state has been saved; the switch may
    // then be lost if that state is restored.
    ft.replace(R.id.quiz_container, fragment)
        .commitAllowingStateLoss();
  }

  private void showSecondQuestion(View sharedElement, final QuizUpQuestionItem quizUpQuestionItem) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("question", quizUpQuestionItem);
    bundle.putString("answer1", answer_1);
    Fragment fragment = QuestionPage2.instantiate(getContext(),
        QuestionPage2.class.getName(), bundle);
    ((QuestionPage2) fragment).setOnAnswerClick(onAnswerClick);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    // Shared-element transitions are set up only on KitKat and later; older devices get a plain
    // replace.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

      Transition transition = new AutoTransition();
      transition.setDuration(500);
      // When the 500 ms move starts, invisible_container slides up over 1000 ms and becomes
      // visible; at the end, the new page's question_2_top_1_text is shown if it exists.
      transition.addListener(new TransitionListenerAdapter() {
        @Override
        public void onTransitionStart(final Transition transition) {
          View view = parentView.findViewById(R.id.invisible_container);
          Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
          animation.setDuration(1000);
          view.startAnimation(animation);
          view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTransitionEnd(final Transition transition) {
          final View question2Top1 = parentView.findViewById(R.id.question_2_top_1_text);
          if (question2Top1 != null) {
            question2Top1.setVisibility(View.VISIBLE);
          }
        }
      });
      fragment.setSharedElementEnterTransition(transition);
      // The name "1to2" must match a transition name in page 2's layout; otherwise the card does
      // not move.
      ft.addSharedElement(sharedElement, "1to2");
    }
    ft.replace(R.id.quiz_container, fragment)
        .commitAllowingStateLoss();
  }

  private void showThirdQuestion(View sharedElement, final QuizUpQuestionItem quizUpQuestionItem) {

    Bundle bundle = new Bundle();
    bundle.putSerializable("question", quizUpQuestionItem);
    bundle.putString("answer1", answer_1);
    bundle.putString("answer2", answer_2);
    Fragment f = QuestionPage3.instantiate(getContext(),
        QuestionPage3.class.getName(), bundle);
    ((QuestionPage3) f).setOnAnswerClick(onAnswerClick);

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Transition transition = new AutoTransition();
      transition.setDuration(500);
      transition.addListener(new TransitionListenerAdapter() {
        @Override
        public void onTransitionStart(final Transition transition) {
          View view = parentView.findViewById(R.id.invisible_container);
          Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
          animation.setDuration(1000);
          view.startAnimation(animation);
          view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTransitionEnd(final Transition transition) {
          final View question3Top = parentView.findViewById(R.id.question_3_top_2_text);
          if (question3Top != null) {
            question3Top.setVisibility(View.VISIBLE);
          }
        }
      });
      f.setSharedElementEnterTransition(transition);
      // Besides the tapped card, question 2's top card and its text move under the q3_static
      // names, so they stay on screen in page 3; the views are looked up in the outgoing page.
      ft.addSharedElement(sharedElement, "2to3")
          .addSharedElement(parentView.findViewById(R.id.question_2_top_1), "q3_static_1")
          .addSharedElement(parentView.findViewById(R.id.question_2_top_1_text), "q3_static_1_text");
    }
    ft.replace(R.id.quiz_container, f)
        .commitAllowingStateLoss();
  }

  private void showFourthQuestion(View sharedElement, final QuizUpQuestionItem quizUpQuestionItem) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("question", quizUpQuestionItem);
    bundle.putString("answer1", answer_1);
    bundle.putString("answer2", answer_2);
    bundle.putString("answer3", answer_3);
    Fragment f = QuestionPage4.instantiate(getContext(),
        QuestionPage4.class.getName(), bundle);
    ((QuestionPage4) f).setOnAnswerClick(onAnswerClick);

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Transition transition = new AutoTransition();
      transition.setDuration(500);
      transition.addListener(new TransitionListenerAdapter() {
        @Override
        public void onTransitionStart(final Transition transition) {
          View view = parentView.findViewById(R.id.invisible_container);
          Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
          animation.setDuration(1000);
          view.startAnimation(animation);
          view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTransitionEnd(final Transition transition) {
          final View question4Top = parentView.findViewById(R.id.question_4_top_3_text);
          if (question4Top != null) {
            question4Top.setVisibility(View.VISIBLE);
          }
        }
      });
      f.setSharedElementEnterTransition(transition);
      // Carries over question 3's two top cards and their texts in the same way, giving four
      // static pairs plus the tapped card.
      ft.addSharedElement(sharedElement, "3to4")
          .addSharedElement(parentView.findViewById(R.id.question_3_top_1), "q4_static_1")
          .addSharedElement(parentView.findViewById(R.id.question_3_top_1_text), "q4_static_1_text")
          .addSharedElement(parentView.findViewById(R.id.question_3_top_2), "q4_static_2")
          .addSharedElement(parentView.findViewById(R.id.question_3_top_2_text), "q4_static_2_text");
    }
    ft.replace(R.id.quiz_container, f)
        .commitAllowingStateLoss();
  }


  @Override
  public void showHelpDialog(final View view) {

  }

  /**
   * Empty bodies for all five callbacks, so the anonymous listeners above override only start and
   * end. As a non-static inner class, each listener holds a reference to this host.
   */
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public abstract class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(final Transition transition) {
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
    }

    @Override
    public void onTransitionCancel(final Transition transition) {
    }

    @Override
    public void onTransitionPause(final Transition transition) {
    }

    @Override
    public void onTransitionResume(final Transition transition) {
    }
  }
}
