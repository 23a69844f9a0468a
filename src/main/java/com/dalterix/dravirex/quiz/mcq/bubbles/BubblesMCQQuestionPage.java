/*
 * Shows one multiple-choice question as up to four floating bubble TextViews and handles a single
 * answer tap. onCreateView reads the "question" argument, fills in the progress text, image and
 * question text, and builds the bubbles, each sliding up into place. A tap goes through
 * selectTextAnswer to the correct-answer or wrong-answer path. Both paths recolour and animate the
 * bubbles according to the quiz's show_correct setting, record the answer in the view model, then
 * open an explanation sheet or call onCurrentQuestionEnd on the parent after a short delay. The
 * answerSelected flag and the index-aligned allBubbles list hold the state shared by these steps.
 */
package com.dalterix.dravirex.quiz.mcq.bubbles;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.BubblesMcqQuestionBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.ExplanationBottomSheet;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.QuizUpChoices;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

public class BubblesMCQQuestionPage extends Fragment {

    /**
     * One interpolator instance shared by all four bubble entry animations.
     */
    FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    /**
     * Bubbles in creation order, so position i holds choice i. onWrongAnswer indexes it with the
     * 1-based answer minus one, and both grey-out loops walk it.
     */
    List<TextView> allBubbles = new ArrayList<>();
    private BubblesMcqQuestionBinding binding;
    private QuizUpQuestionItem quizUpQuestionItem;
    /**
     * Set on the first tap and never reset, so any later tap on any bubble is ignored for the rest
     * of this page's life.
     */
    private boolean answerSelected;
    private OnFragmentInteractionListener onDoneListener;
    private TextView bubble1;
    private TextView bubble2;
    private TextView bubble3;
    private TextView bubble4;
    /**
     * Resolved on the first getValue call. It supplies the question index and total, the
     * show_correct mode, the explanation policy and answer recording.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(
        BaseQuizHostFragmentViewModel.class, this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bubbles_mcq_question, container, false);
        binding.waveLoadingView.setAnimDuration(2000);
        // The "question" argument is required; if the fragment has no arguments bundle,
        // getArguments() returns null and this line throws.
        quizUpQuestionItem = (QuizUpQuestionItem) getArguments().getSerializable("question");
        int currentQuestion = viewModel.getValue().getCurrentQuestionIndex();
        int numberOfQuestions = viewModel.getValue().getQuizPojo().getTotalNumberOfQuestions();
        // The index is zero-based, so for index 2 of 10 questions the format string receives 3 and
        // 10.
        binding.questionIndicatorText.setText(String.format(Locale.getDefault(), getString(R.string.value_of_value),
                currentQuestion + 1, numberOfQuestions));
        setTextQuestionAndQuizImage(quizUpQuestionItem);
        // The parent fragment must implement OnFragmentInteractionListener or this cast throws. If
        // there is no parent, the field is null and the page never signals its end.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        return binding.getRoot();
    }

    private void setTextQuestionAndQuizImage(QuizUpQuestionItem data) {
        if (!TextUtils.isEmpty(data.getQuestion_image_url())) {
            // The image is fetched asynchronously through FileLoader from the "quiz/image/"
            // directory and then drawn with Glide.
            FileLoader.with(getContext())
                    .load(data.getQuestion_image_url())
                    .fromDirectory("quiz/image/", 1)
                    .asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                            // The load can finish after the page has been detached, so the result
                            // is dropped when there is no context and Glide is never bound to a
                            // dead fragment.
                            if (getContext() == null) {
                                return;
                            }
                            Glide.with(BubblesMCQQuestionPage.this)
                                    .load(response.getBody())
                                    .into(binding.questionIcon);
                        }

                        @Override
                        public void onError(FileLoadRequest request, Throwable t) {
                        }
                    });
        } else {
            // With no image URL the icon is not hidden; it is shrunk to a fixed 64dp height.
            ViewGroup.LayoutParams layoutParams = binding.questionIcon.getLayoutParams();
            layoutParams.height = Utility.dpToPx(getContext(),64);
            binding.questionIcon.setLayoutParams(layoutParams);
        }

        // A null or empty question text hides the text view, leaving only the image and the
        // bubbles.
        if (data.getQuestion() != null && !data.getQuestion().equalsIgnoreCase(""))
            binding.questionText.setText(data.getQuestion());
        else
            binding.questionText.setVisibility(View.GONE);
        addBubblesBasedOnNumberOfOptions(data);
    }

    /**
     * Creates one bubble per choice, in order. The switch has cases only for 0 to 3, so a fifth or
     * later choice gets no bubble. Clearing allBubbles first keeps its positions aligned with the
     * choice indices.
     */
    private void addBubblesBasedOnNumberOfOptions(QuizUpQuestionItem questionItem) {
        allBubbles.clear();
        for (int i = 0; i < questionItem.getQuizUpChoices().size(); i++) {
            QuizUpChoices quizUpChoices = questionItem.getQuizUpChoices().get(i);
            switch (i) {
                case 0: {
                    initaliseAndAnimateBubble1(i, quizUpChoices);
                    break;
                }
                case 1: {
                    initaliseAndAnimateBubble2(i, quizUpChoices);
                    break;
                }
                case 2: {
                    initaliseAndAnimateBubble3(i, quizUpChoices);
                    break;
                }
                case 3: {
                    initaliseAndAnimateBubble4(i, quizUpChoices);
                    break;
                }
            }
        }
        setBubbleOnClickListeners();
    }

    private void setBubbleOnClickListeners() {
        View.OnClickListener clickListener = (view -> {
            selectTextAnswer((TextView) view);
        });
        // Questions with fewer than four choices leave the remaining bubbles uncreated
        if (bubble1 != null) bubble1.setOnClickListener(clickListener);
        if (bubble2 != null) bubble2.setOnClickListener(clickListener);
        if (bubble3 != null) bubble3.setOnClickListener(clickListener);
        if (bubble4 != null) bubble4.setOnClickListener(clickListener);
    }

    /**
     * The bubble's tag holds its choice index as an Integer and is converted through its string
     * form. getAnswer() is 1-based, so tag 1 is correct when the answer is 2. saveAnswers receives
     * the question id, the question text, the 1-based choice, the option text, a correct or
     * incorrect label and a score of 1 or 0.
     */
    public void selectTextAnswer(TextView textView) {
        if (answerSelected) {
            return;
        }
        answerSelected = true;
        int selctedIndex = Integer.parseInt(String.valueOf(textView.getTag()));
        String selectedAnswerString = quizUpQuestionItem.getQuizUpChoices().get(selctedIndex).getOption();
        if ((selctedIndex + 1) == quizUpQuestionItem.getAnswer()) {
            onCorrectAnswer(selctedIndex, textView);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), selctedIndex + 1, selectedAnswerString, "correct", 1);
        } else {
            onWrongAnswer(selctedIndex, textView);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), selctedIndex + 1, selectedAnswerString, "incorrect", 0);
        }
    }

    /**
     * The tapped bubble gets the right image only when show_correct is non-zero, and the others go
     * grey. It then scales to 1.2x and back: one REVERSE repeat of 300ms gives about 600ms in
     * total. The end listener is added before start.
     */
    private void onCorrectAnswer(int selectedResponce, TextView animatedView) {
        showCorrectAnswerIfNeeded(animatedView);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(animatedView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
        objectAnimator.setRepeatCount(1);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setDuration(300);
        moveToNextFragmentWhenAnimationFinishes(objectAnimator);
        objectAnimator.start();
    }

    /**
     * When the pulse ends, this opens the explanation sheet flagged as a correct answer, or, if
     * the view model declines, ends the question after 500ms. A null activity means the page is
     * gone, so nothing happens.
     */
    private void moveToNextFragmentWhenAnimationFinishes(ObjectAnimator objectAnimator) {
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null)
                    return;
                if (viewModel.getValue().shouldShowExplanation(true, quizUpQuestionItem.getExplanation())) {
                    showExplanationBottomSheet(true);
                } else {
                    moveToNextFragmentWithDelay(500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * With show_correct 0, a wrong tap goes straight to the explanation step. Otherwise the tapped
     * bubble plays the vibrate animation, and 200ms after that ends the correct bubble may be
     * revealed before the explanation step.
     */
    private void showExplanationAndMoveOn(TextView animatedView, int correctAnswerIndex, TextView correctButton) {
        if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() == 0) {
            showExplanationIfRequired();
        } else {
            Animation vibrate = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
            animatedView.startAnimation(vibrate);
            vibrate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(() -> showCorrectAnswerAndExplanationIfRequired(correctAnswerIndex, correctButton), 200);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Every case from 0 to 3 applies the same bubbleright image, so the index matters only in that
     * values outside 0 to 3 draw nothing.
     */
    private void colorTheCorrectBubble(int correctAnswerIndex, TextView correctButton) {
        switch (correctAnswerIndex) {
            case 0: {
                Utility.loadImage(this, correctButton, R.drawable.bubbleright);
                break;
            }
            case 1: {
                Utility.loadImage(this, correctButton, R.drawable.bubbleright);
                break;
            }
            case 2: {
                Utility.loadImage(this, correctButton, R.drawable.bubbleright);
                break;
            }
            case 3: {
                Utility.loadImage(this, correctButton, R.drawable.bubbleright);
                break;
            }
        }
    }

    /**
     * The red bubblewrong image on the tapped bubble appears only when show_correct is non-zero.
     * Greying of the other bubbles happens in every mode.
     */
    private void colorTheWrongAndOtherBubbles(int selectedAnswerIndex, TextView animatedView, TextView correctButton) {
        if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() != 0) {
            Utility.loadImage(this, animatedView, R.drawable.bubblewrong);
        }
        changeAllButSelectedAndCorrectAnswerBubbleToGrey(animatedView, correctButton);
    }

    /**
     * Greys every bubble except the tapped one. The correct bubble stays grey unless show_correct
     * is 2; in that case it is drawn right at once, before the vibrate delay.
     */
    private void changeAllButSelectedAndCorrectAnswerBubbleToGrey(TextView animatedView, TextView correctButton) {
        QuizUpLevel quizPojo = viewModel.getValue().getQuizPojo(QuizUpLevel.class);
        for (TextView button : allBubbles) {
            if (button != animatedView) {
                if (button == correctButton) {
                    if (quizPojo.getShow_correct() != 2) {
                        Utility.loadImage(this, button, R.drawable.greybubble);
                    } else {
                        Utility.loadImage(this, button, R.drawable.bubbleright);
                    }
                } else {
                    Utility.loadImage(this, button, R.drawable.greybubble);
                }
            }
        }
    }

    /**
     * With show_correct 2, the correct bubble and the tapped bubble both grow to 1.2x and stay
     * enlarged, because neither animator repeats. Otherwise only the tapped bubble pulses to 1.2x
     * and back over 600ms, and the correct bubble is not scaled.
     */
    private void animateTheWrongAndRightBubbles(TextView animatedView, TextView correctButton) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
        ObjectAnimator wrongOAnimator = ObjectAnimator.ofPropertyValuesHolder(animatedView, pvhX, pvhY);
        ObjectAnimator correctOAnimator = ObjectAnimator.ofPropertyValuesHolder(correctButton, pvhX, pvhY);
        if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() == 2) {
            correctOAnimator.start();
        } else {
            wrongOAnimator.setRepeatCount(1);
            wrongOAnimator.setRepeatMode(ValueAnimator.REVERSE);
            wrongOAnimator.setDuration(300);
        }
        wrongOAnimator.start();
    }

    /**
     * Runs from a Handler 200ms after the vibrate animation ends. In show_correct 2 mode it
     * applies the right image to the correct bubble again, then continues to the explanation step.
     */
    final void showCorrectAnswerAndExplanationIfRequired(int correctAnswerIndex, TextView correctButton) {
        if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() == 2) {
            colorTheCorrectBubble(correctAnswerIndex, correctButton);
        }
        showExplanationIfRequired();
    }

    /**
     * Makes the same decision as the correct-answer path but passes the wrong-answer flag. Without
     * an explanation, the question ends after 500ms.
     */
    private void showExplanationIfRequired() {
        if (viewModel.getValue().shouldShowExplanation(false, quizUpQuestionItem.getExplanation())) {
            showExplanationBottomSheet(false);
        } else {
            moveToNextFragmentWithDelay(500);
        }
    }

    /**
     * The sheet is hosted in this page's child fragment manager. Its click listener dismisses it
     * and ends the question 200ms later.
     */
    private void showExplanationBottomSheet(boolean isCorrectAnswer) {
        ExplanationBottomSheet explanationBottomSheet = ExplanationBottomSheet.newInstance(isCorrectAnswer);
        explanationBottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
        explanationBottomSheet.setOnClickListener((view) -> {
            explanationBottomSheet.dismiss();
            moveToNextFragmentWithDelay(200);
        });
        explanationBottomSheet.show(getChildFragmentManager(), "Explanation Dialog");
    }

    private void moveToNextFragmentWithDelay(int delay) {
        // The Handler is bound to the calling thread's looper, which here is the main thread. The
        // listener is read when the delay expires and skipped if it is null.
        new Handler().postDelayed(() -> {
            OnFragmentInteractionListener onFragmentInteractionListener = onDoneListener;
            if (onFragmentInteractionListener != null) {
                onFragmentInteractionListener.onCurrentQuestionEnd();
            }
        }, delay);
    }

    /**
     * Used only on the correct-answer path. The tapped bubble turns right only when show_correct
     * is non-zero, and every other bubble always goes grey.
     */
    private void showCorrectAnswerIfNeeded(TextView animatedView) {
        if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() != 0) {
            Utility.loadImage(this, animatedView, R.drawable.bubbleright);
        }
        changeOtherBubblesToGrey(animatedView);
    }

    private void changeOtherBubblesToGrey(TextView animatedView) {
        for (TextView button : allBubbles) {
            if (button != animatedView) {
                Utility.loadImage(this, button, R.drawable.greybubble);
            }
        }
    }

    /**
     * Converts the 1-based answer to an index into allBubbles, so an answer of 3 makes the third
     * bubble (index 2) the correct one. The three stages then run in order: scaling, recolouring,
     * and the vibrate and explanation step.
     */
    private void onWrongAnswer(int selectedAnswerIndex, TextView animatedView) {
        int correctAnswerIndex = quizUpQuestionItem.getAnswer() - 1;
        TextView correctButton = allBubbles.get(correctAnswerIndex);
        animateTheWrongAndRightBubbles(animatedView, correctButton);
        colorTheWrongAndOtherBubbles(selectedAnswerIndex, animatedView, correctButton);
        showExplanationAndMoveOn(animatedView, correctAnswerIndex, correctButton);
    }

    /**
     * Each init method inflates its own layout, tags the view with the choice index, and adds it
     * to the container and to allBubbles. It then slides the view's y over 1000ms; bubble4 rises
     * from 800dp to rest at 128dp. The steady-state animation is attached with setAnimation rather
     * than started directly.
     */
    private void initaliseAndAnimateBubble4(int i, QuizUpChoices quizUpChoices) {
        bubble4 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bubble4, binding.bubblesContainer, false);
        Utility.loadImage(this, bubble4, R.drawable.bubble4);
        bubble4.setTag(i);
        bubble4.setText(quizUpChoices.getOption());
        binding.bubblesContainer.addView(bubble4);
        allBubbles.add(bubble4);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(bubble4, "y", Utility.dpToPx(getContext(), 800),
                Utility.dpToPx(getContext(), 128)).setDuration(1000);
        translateX.setInterpolator(fastOutSlowInInterpolator);
        translateX.start();
        Animation bubbleSteadstateAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble4);
        bubble4.setAnimation(bubbleSteadstateAnim);
    }

    /**
     * bubble3 rises from 400dp and rests at 160dp below the container's top.
     */
    private void initaliseAndAnimateBubble3(int i, QuizUpChoices quizUpChoices) {
        bubble3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bubble3, binding.bubblesContainer, false);
        Utility.loadImage(this, bubble3, R.drawable.bubble3);
        bubble3.setTag(i);
        bubble3.setText(quizUpChoices.getOption());
        binding.bubblesContainer.addView(bubble3);
        allBubbles.add(bubble3);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(bubble3, "y", Utility.dpToPx(getContext(), 400),
                Utility.dpToPx(getContext(), 160)).setDuration(1000);
        translateX.setInterpolator(fastOutSlowInInterpolator);
        translateX.start();
        Animation bubbleSteadstateAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble3);
        bubble3.setAnimation(bubbleSteadstateAnim);
    }

    /**
     * bubble2 rises from 300dp to -64dp, so it rests partly above the container's top edge.
     */
    private void initaliseAndAnimateBubble2(int i, QuizUpChoices quizUpChoices) {
        bubble2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bubble2, binding.bubblesContainer, false);
        Utility.loadImage(this, bubble2, R.drawable.bubble2);
        bubble2.setTag(i);
        bubble2.setText(quizUpChoices.getOption());
        binding.bubblesContainer.addView(bubble2);
        allBubbles.add(bubble2);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(bubble2, "y", Utility.dpToPx(getContext(), 300),
                Utility.dpToPx(getContext(), -64)).setDuration(1000);
        translateX.setInterpolator(fastOutSlowInInterpolator);
        translateX.start();
        Animation bubbleSteadstateAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble2);
        bubble2.setAnimation(bubbleSteadstateAnim);
    }

    /**
     * bubble1 always carries choice index 0 and rises from 400dp to -32dp.
     */
    private void initaliseAndAnimateBubble1(int i, QuizUpChoices quizUpChoices) {
        bubble1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bubble1, binding.bubblesContainer, false);
        Utility.loadImage(this, bubble1, R.drawable.bubble1);
        bubble1.setTag(i);
        bubble1.setText(quizUpChoices.getOption());
        binding.bubblesContainer.addView(bubble1);
        allBubbles.add(bubble1);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(bubble1, "y", Utility.dpToPx(getContext(), 400),
                Utility.dpToPx(getContext(), -32)).setDuration(1000);
        translateX.setInterpolator(fastOutSlowInInterpolator);
        translateX.start();
        Animation bubbleSteadstateAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.bubble_steadystate_anim_bubble1);
        bubble1.setAnimation(bubbleSteadstateAnim);
    }
}
