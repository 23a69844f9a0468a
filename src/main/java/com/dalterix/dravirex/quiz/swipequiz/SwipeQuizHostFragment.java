/*
 * Hosts one swipe true/false quiz level: cards swiped right mean "true", left mean "false", and
 * the two buttons trigger the same swipes. Each swipe disables the deck, records the answer
 * through the view model and starts a timed feedback sequence on a Handler. After one second the
 * pending step clears the feedback and either shows an explanation dialog or ends the question,
 * and onShowNextQuestion re-enables swiping. The pending step is cancelled when state is saved and
 * reposted on resume, and all callbacks are dropped on detach.
 */
package com.dalterix.dravirex.quiz.swipequiz;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.SwipeDeckLayoutBinding;
import com.dalterix.dravirex.quiz.BaseQuizHostFragment;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.SwipeLevel;
import com.dravirex.viewmodel.pojo.SwipeQuestionItem;

public class SwipeQuizHostFragment extends BaseQuizHostFragment {

    private SwipeDeckLayoutBinding binding;

    /**
     * Level read from the fragment arguments; swipe results and explanations are looked up in its
     * question list.
     */
    private SwipeLevel quizMeta;
    /**
     * Taken from the view model each time a question starts and used to pick the explanation; it
     * is not the swiped card's position.
     */
    private int currentQuestionIndex;
    private Handler handler = new Handler();
    /**
     * The delayed step that ends the feedback; it is set while that step waits and cleared when it
     * runs.
     */
    private Runnable pendingStep;
    /**
     * Set when onSaveInstanceState removed a waiting pendingStep, so onResume knows to post it
     * again.
     */
    private boolean pendingStepCancelled;

    public static SwipeQuizHostFragment newInstance(int position, BaseQuizPojo quiz) {
        Bundle args = new Bundle();
        args.putInt("id", position);
        args.putSerializable("quiz", quiz);
        SwipeQuizHostFragment swipeQuizHostFragment = new SwipeQuizHostFragment();
        swipeQuizHostFragment.setArguments(args);
        return swipeQuizHostFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.swipe_deck_layout, container, false);
        // The "quiz" argument must hold a SwipeLevel, or this cast throws.
        quizMeta = (SwipeLevel) getArguments().getSerializable("quiz");
        initActivityElements();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every queued callback is removed, including the shorter feedback effects, but only
        // pendingStep is remembered for onResume.
        handler.removeCallbacksAndMessages(null);
        pendingStepCancelled = pendingStep != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingStepCancelled) {
            pendingStepCancelled = false;
            // The step is posted with no delay, so the one-second wait restarts from nothing
            // rather than from where it stopped.
            handler.post(pendingStep);
        }
    }

    @Override
    public boolean showHelpDialogIfFirstTime() {
        // 4 is the swipe quiz type
        if (getViewModel().shouldShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_TRUE_FALSE)) {
            showHelpDialog(null);
            getViewModel().updateShowHelpDialog(QuizUnitPojo.QUIZ_TYPE_TRUE_FALSE);
        }
        // Always reports true, whether or not the help dialog was shown.
        return true;
    }

    @Override
    public void showHelpDialog(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        QuizHelpDialog.newInstance(getString(R.string.how_to_play), getString(R.string.help_dialog_true_false), R.drawable.help_swipe).show(fragmentTransaction, "helpDialog");
        getViewModel().sendEvent("Clicked Help", "page", "swipe_true_false");
    }

    private void initActivityElements() {
        Utility.loadImage(this, binding.layoutContent,
                R.drawable.bg_swipe);
        setSwipingCardsLayout();

        // The false_text and true_text views are passed as the left and right swipe indicators.
        binding.swipeDeck.setLeftImage(R.id.false_text);
        binding.swipeDeck.setRightImage(R.id.true_text);

        binding.swipeDeck.setEventCallback(new DalterixSwipeDeck.SwipeEventCallback() {
            @Override
            public void cardSwipedLeft(int position) {
                // Swiping is disabled before grading so no second card can be swiped until
                // onShowNextQuestion enables it again.
                binding.swipeDeck.deactivateSwipe();
                // A left swipe means "false", so it is wrong when the stored answer is true, and
                // the answer is saved with 0 and "incorrect".
                if (quizMeta.getSwipeQuestionItems().get(position).getAnswer()) {
                    showWrongAnswerAnimationAndMoveOn();
                    getViewModel().saveAnswers(quizMeta.getSwipeQuestionItems().get(position).getQuestionId(),
                            quizMeta.getSwipeQuestionItems().get(position).getQuestion(),
                            0, "incorrect", "incorrect", 0);
                } else {
                    showCorrectAnimationAndMoveOn();
                    getViewModel().saveAnswers(quizMeta.getSwipeQuestionItems().get(position).getQuestionId(),
                            quizMeta.getSwipeQuestionItems().get(position).getQuestion(),
                            1, "correct", "correct", 1);
                }
            }

            @Override
            public void cardsDepleted() {
            }

            @Override
            public void cardActionDown() {
            }

            @Override
            public void cardActionUp() {
            }

            @Override
            public void cardSwipedRight(int position) {
                binding.swipeDeck.deactivateSwipe();
                // A right swipe means "true": with a stored answer of true the result is saved
                // with 1 and "correct", otherwise with 0 and "incorrect".
                if (quizMeta.getSwipeQuestionItems().get(position).getAnswer()) {
                    showCorrectAnimationAndMoveOn();
                    getViewModel().saveAnswers(quizMeta.getSwipeQuestionItems().get(position).getQuestionId(),
                            quizMeta.getSwipeQuestionItems().get(position).getQuestion(),
                            1, "correct", "correct", 1);
                } else {
                    showWrongAnswerAnimationAndMoveOn();
                    getViewModel().saveAnswers(quizMeta.getSwipeQuestionItems().get(position).getQuestionId(),
                            quizMeta.getSwipeQuestionItems().get(position).getQuestion(),
                            0, "incorrect", "incorrect", 0);
                }
            }
        });

        binding.buttonFalse.setOnClickListener(v -> {
            // The button does nothing while the deck is deactivated, so it cannot skip past a card
            // that is still being graded.
            if (!binding.swipeDeck.isDeactivated()) {
                //Trigger the card swipe action
                binding.swipeDeck.swipeTopCardLeft(200);
            }
        });

        binding.buttonTrue.setOnClickListener(v -> {
            if (!binding.swipeDeck.isDeactivated()) {
                //Trigger the card swipe action
                binding.swipeDeck.swipeTopCardRight(200);
            }
        });
    }

    private void setSwipingCardsLayout() {
        binding.swipeQuizLevelText.setText(quizMeta.getQuestion_topic());
        // The adapter takes the level from the view model, while grading uses quizMeta from the
        // arguments.
        SwipeDeckAdapter adapter = new SwipeDeckAdapter(getViewModel().getQuizPojo(SwipeLevel.class), getContext());
        if (binding.swipeDeck != null) {
            binding.swipeDeck.setAdapter(adapter);
        }
    }

    @Override
    protected void onShowNextQuestion() {
        super.onShowNextQuestion();
        // The index moves forward only when the next question is shown, and swiping is turned back
        // on only after that.
        currentQuestionIndex = getViewModel().incrementAndGetCurrentQuestionIndex();
        binding.swipeDeck.activateSwipe();
    }

    @Override
    protected void onQuizEnd() {
        binding.swipeQuestionContainer.animate().alpha(0f);
        super.onQuizEnd();
    }

    /**
     * Timeline when answer status is enabled: the green transition runs for 400 ms, the background
     * is cleared at 500 ms, and pendingStep runs at 1000 ms.
     */
    private void showCorrectAnimationAndMoveOn() {
        animateBackground(true, false);

        if (getViewModel().getAppConfig().answerStatusEnabled) {
            handler.postDelayed(() -> animateBackground(true, true), 500);
        }
    }

    /**
     * Timeline when answer status is enabled: the red transition starts, the container vibrates at
     * 200 ms, and pendingStep runs at 1000 ms.
     */
    private void showWrongAnswerAnimationAndMoveOn() {
        animateBackground(false, false);
        if (getViewModel().getAppConfig().answerStatusEnabled) {
            handler.postDelayed(() -> {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
                binding.swipeQuestionContainer.startAnimation(animation);
            }, 200);
        }
    }

    /**
     * Called with end false, it starts the colour transition and schedules the step that finishes
     * the question. Called with end true, it only sets the container background to transparent and
     * schedules nothing.
     */
    private void animateBackground(boolean correctAnswer, boolean end) {
        int backgroundDrawable = correctAnswer ? R.drawable.correct_green_bg_blinking : R.drawable.wrong_red_bg_blinking;

        View swipeQuestionContainer = binding.swipeQuestionContainer;
        // The drawable must be a TransitionDrawable, or the cast throws.
        TransitionDrawable background = (TransitionDrawable) ContextCompat.getDrawable(getContext(), backgroundDrawable);
        swipeQuestionContainer.setBackground(background);
        if (end) {
            swipeQuestionContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            background.startTransition(400);

            // pendingStep is cleared before the work runs, so a later onSaveInstanceState does not
            // flag a step that has already run.
            pendingStep = () -> {
                pendingStep = null;
                animateBackground(correctAnswer, true);

                // The view model decides from the result and the explanation whether the dialog is
                // shown. Without it the question ends at once.
                if (getViewModel().shouldShowExplanation(correctAnswer, quizMeta.getSwipeQuestionItems().get(currentQuestionIndex).getExplanation())) {
                    showExplanationDialog(correctAnswer);
                } else {
                    onCurrentQuestionEnd();
                }
            };
            handler.postDelayed(pendingStep, 1000);
        }
    }

    private void showExplanationDialog(boolean correctAnswer) {
        ExplanationDialog explanationDialog = ExplanationDialog.newInstance(correctAnswer);
        explanationDialog.setExplanation(quizMeta.getSwipeQuestionItems().get(currentQuestionIndex).getExplanation());
        // The question ends only when the dialog is dismissed through this listener.
        explanationDialog.setOnClickListener(v -> {
            explanationDialog.dismiss();
            onCurrentQuestionEnd();
        });
        explanationDialog.show(getChildFragmentManager(), "Explanation Dialog");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every delayed step so none reaches the binding or the view model after the
        // fragment leaves its host.
        handler.removeCallbacksAndMessages(null);
    }
}
