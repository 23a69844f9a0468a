/*
 * Hosts the swipe-option quiz, built through newInstance with an id and the serialized quiz in its
 * arguments. Each call to onShowNextQuestion advances the shared view model's question index and
 * replaces quiz_container with a new SwipeMCQQuestionPage, which reads that index when it creates
 * its view. On KitKat and later the question icon and indicator text present in the current view
 * are shared with the new page through an AutoTransition, whose start slides up an invisible
 * container. Help dialogs are turned off here.
 */
package com.dalterix.dravirex.quiz.mcq.swipe_option;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public class SwipeMCQQuizHostFragment extends BaseQuizHostFragment {

  /**
   * Arguments are stored under "id" and "quiz"; the quiz goes in as a Serializable.
   */
  public static SwipeMCQQuizHostFragment newInstance(int id, BaseQuizPojo quizPojoList) {

    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putSerializable("quiz", quizPojoList);
    SwipeMCQQuizHostFragment fragment = new SwipeMCQQuizHostFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showHelpDialog(View view) {
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_quiz, container, false);
  }

  @Override
  public boolean showHelpDialogIfFirstTime() {
    return false;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Utility.getScreenHeight(getActivity());
  }

  @Override
  protected void onShowNextQuestion() {
    super.onShowNextQuestion();
    // The increment must come before the page is created, because the page reads the current index
    // in onCreateView.
    getViewModel().incrementAndGetCurrentQuestionIndex();
    Fragment fragment = new SwipeMCQQuestionPage();
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // The android.transition classes used here need API 19 or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Transition autoTransition = new AutoTransition();
      autoTransition.addListener(new Transition.TransitionListener() {
        @Override public void onTransitionStart(Transition transition) {
          // Reveals invisible_container with an 800ms slide-up as the shared transition starts; if
          // the layout lacks it, nothing is animated.
          View view = getView().findViewById(R.id.invisible_container);
          if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_show);
            animation.setDuration(800);
            view.startAnimation(animation);
            view.setVisibility(View.VISIBLE);
          }
        }

        @Override public void onTransitionEnd(Transition transition) {

        }

        @Override public void onTransitionCancel(Transition transition) {

        }

        @Override public void onTransitionPause(Transition transition) {
        }

        @Override public void onTransitionResume(Transition transition) {
        }
      });
      fragment.setSharedElementEnterTransition(autoTransition);
      // Looked up in the host's view tree, which holds the outgoing page; only the views found are
      // shared, so when no page is shown yet there is no shared element.
      View mainImageView = getView().findViewById(R.id.question_icon);
      View questionIndicatorView = getView().findViewById(R.id.question_indicator_text);
      if (mainImageView != null) {
        fragmentTransaction.addSharedElement(mainImageView,
            "main_image"
        );
      }
      if (questionIndicatorView != null) {
        fragmentTransaction.addSharedElement(questionIndicatorView,
            "question_indicator"
        );
      }
    }

    // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
    // cost of it possibly not being restored.
    fragmentTransaction.replace(R.id.quiz_container, fragment).commitAllowingStateLoss();
  }

}
