/*
 * Shows one multiple-choice question with either text or image options, accepts a single answer
 * and grades it against the question's 1-based answer number. The answer is recorded through a
 * view model shared with the grandparent fragment. onCreateView reads the question and the
 * show_correct flag, then setFragmentData wires the listeners and fills the views. A tap flows
 * through selectTextAnswer or selectImageAnswer into onCorrectAnswer or onWrongAnswer, then either
 * to the explanation bottom sheet or to moveToNextFragmentWithDelay. That last step tells the
 * parent fragment the question has ended. The answerSelected flag is the state that blocks any
 * further taps.
 */
package com.dalterix.dravirex.quiz.mcq.basic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.BasicQuestionBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.ExplanationBottomSheet;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.QuizUpChoices;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

import java.io.File;

import kotlin.Lazy;

public class MCQQuestionPage extends Fragment {

    /**
     * Set on the first tap and never reset in this class, so each page accepts exactly one answer.
     */
    private boolean answerSelected = false;
    /**
     * Taken from the level's show_correct value. 0 skips all colouring and animation. Any other
     * value highlights the chosen option. 2 also reveals the correct option after a wrong answer.
     */
    private int showCorrectFlag;
    /**
     * This is the parent fragment cast in onCreateView. A null parent leaves it null, which
     * moveToNextFragmentWithDelay checks for.
     */
    private OnFragmentInteractionListener onDoneListener;
    private QuizUpQuestionItem quizUpQuestionItem;
    private BasicQuestionBinding binding;
    /**
     * The view model is looked up on the grandparent fragment, so grading data is shared with the
     * quiz host above the intermediate parent. Lazy defers the lookup to the first getValue, in
     * onCreateView.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel =
            KoinViewModelHelper.injectGrandparentFragmentViewModel
                    (BaseQuizHostFragmentViewModel.class, this);

    /**
     * Taps are ignored while no parent fragment is attached, since the end-of-question callback
     * depends on the parent.
     */
    private View.OnClickListener textOptionClickListener = v -> {
        if (getParentFragment() == null) {
            return;
        }
        selectTextAnswer((TextView) v);
    } ;

    private View.OnClickListener imageOptionClickListener = v -> {
        if (getParentFragment() == null) {
            return;
        }
        selectImageAnswer((CardView) v);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.basic_question, container, false);
        Utility.loadImage(this,binding.layoutContent, R.drawable.basic_mcq_bg);
        // The question must be in the arguments under "question", and the level must already be in
        // the view model before the view is created.
        quizUpQuestionItem = (QuizUpQuestionItem) getArguments().getSerializable("question");
        showCorrectFlag = viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct();
        // The parent fragment must implement OnFragmentInteractionListener, or this cast throws
        // ClassCastException.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        setFragmentData(quizUpQuestionItem);
        return binding.getRoot();
    }

    private void setFragmentData(QuizUpQuestionItem quizUpQuestionItem) {
        // All eight listeners are attached regardless of type; only the visible option set can
        // actually be tapped.
        binding.textAnswer1.setOnClickListener(textOptionClickListener);
        binding.textAnswer2.setOnClickListener(textOptionClickListener);
        binding.textAnswer3.setOnClickListener(textOptionClickListener);
        binding.textAnswer4.setOnClickListener(textOptionClickListener);

        binding.basicQuizImageOption1Card.setOnClickListener(imageOptionClickListener);
        binding.basicQuizImageOption2Card.setOnClickListener(imageOptionClickListener);
        binding.basicQuizImageOption3Card.setOnClickListener(imageOptionClickListener);
        binding.basicQuizImageOption4Card.setOnClickListener(imageOptionClickListener);

        setTextQuestionAndQuizImage(quizUpQuestionItem);
        // choice type 1 means image options
        if (quizUpQuestionItem.getChoice_type() == 1) {
            setImageOptions(quizUpQuestionItem);
        } else {
            setTextOptions(quizUpQuestionItem);
        }
    }

    private void setTextQuestionAndQuizImage(QuizUpQuestionItem quizUpQuestionItem) {
        if (quizUpQuestionItem.getQuestion_image_url() != null && !quizUpQuestionItem.getQuestion_image_url().equals("")) {
            // The image is fetched asynchronously into the "quiz/image/" directory and then drawn
            // with Glide. Failures are silently ignored, which leaves the icon empty.
            FileLoader.with(getContext())
                    .load(quizUpQuestionItem.getQuestion_image_url())
                    .fromDirectory("quiz/image/", 1)
                    .asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                            // The load can finish after the fragment has detached, and Glide needs
                            // a live context.
                            if (getContext() == null) {
                                return;
                            }
                            Glide.with(getContext())
                                    .load(fileResponse.getBody())
                                    .into(binding.questionIcon);
                        }

                        @Override
                        public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {

                        }
                    });

        } else {
            // With no question image, the icon is shrunk to 64 dp instead of keeping its layout
            // height.
            ViewGroup.LayoutParams layoutParams = binding.questionIcon.getLayoutParams();
            layoutParams.height = Utility.dpToPx(getContext(), 64);
            binding.questionIcon.setLayoutParams(layoutParams);
        }
        // A null or empty question hides the text view, so image-only questions take no space for
        // text.
        if (quizUpQuestionItem.getQuestion() != null && !quizUpQuestionItem.getQuestion().equalsIgnoreCase("")) {
            binding.questionText.setText(quizUpQuestionItem.getQuestion());
        } else {
            binding.questionText.setVisibility(View.GONE);
        }
    }

    private void setImageOptions(QuizUpQuestionItem quizUpQuestionItem) {
        // Image questions hide all four text cards and show the image grid instead.
        binding.question1Option1Card.setVisibility(View.GONE);
        binding.question1Option2Card.setVisibility(View.GONE);
        binding.question1Option3Card.setVisibility(View.GONE);
        binding.question1Option4Card.setVisibility(View.GONE);

        binding.basicQuizImageOptionContainer.setVisibility(View.VISIBLE);
        // The option strings are passed to the loader in choice order, so download position n
        // belongs to choice n.
        String[] options = new String[quizUpQuestionItem.getQuizUpChoices().size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = quizUpQuestionItem.getQuizUpChoices().get(i).getOption();
        }
        // Each image is drawn as it finishes rather than after all downloads complete.
        FileLoader.multiFileDownload(getContext())
                .fromDirectory("quiz/image/", 1)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File file, int position, int total) {
                        // The same detached-fragment guard as the question image, applied to each
                        // file as it arrives.
                        if (getContext() == null) {
                            return;
                        }
                        ImageView imageView;
                        // The download position is one-based. Position 1 maps to option 1 and
                        // position 4 to option 4. Any other position falls through to option 1's
                        // view.
                        switch (position - 1) {
                            case 1:
                                imageView = binding.basicQuizImageOption2;
                                break;
                            case 2:
                                imageView = binding.basicQuizImageOption3;
                                break;
                            case 3:
                                imageView = binding.basicQuizImageOption4;
                                break;
                            default:
                                imageView = binding.basicQuizImageOption1;
                        }
                        Glide.with(getContext()).load(file).into(imageView);
                    }
                })
                .loadMultiple(options);

    }

    private void setTextOptions(QuizUpQuestionItem quizUpQuestionItem) {
        // Fills options from the highest index down and hides a card when its choice is missing.
        // With 3 choices, card 4 is hidden and texts 3, 2 and 1 are set. With 0 choices, all four
        // cards are hidden.
        if (quizUpQuestionItem.getQuizUpChoices().size() > 3) {
            binding.textAnswer4.setText(quizUpQuestionItem.getQuizUpChoices().get(3).getOption());
        } else {
            binding.question1Option4Card.setVisibility(View.GONE);
        }
        if (quizUpQuestionItem.getQuizUpChoices().size() > 2) {
            binding.textAnswer3.setText(quizUpQuestionItem.getQuizUpChoices().get(2).getOption());
        } else {
            binding.question1Option3Card.setVisibility(View.GONE);
        }
        if (quizUpQuestionItem.getQuizUpChoices().size() > 1) {
            binding.textAnswer2.setText(quizUpQuestionItem.getQuizUpChoices().get(1).getOption());
        } else {
            binding.question1Option2Card.setVisibility(View.GONE);
        }
        if (quizUpQuestionItem.getQuizUpChoices().size() > 0) {
            binding.textAnswer1.setText(quizUpQuestionItem.getQuizUpChoices().get(0).getOption());
        } else {
            binding.question1Option1Card.setVisibility(View.GONE);
        }
    }

    public void selectTextAnswer(TextView view) {
        // A second tap on any option returns here, so the answer is saved only once.
        if (answerSelected) {
            return;
        }
        answerSelected = true;
        ((View) view.getParent()).setSelected(true);
        // The chosen text turns white at once; the correct/incorrect colouring follows in
        // onCorrectAnswer or onWrongAnswer.
        view.setTextColor(getResources().getColor(R.color.white));
        // The view's tag must hold the 1-based option number as text, or parseInt throws. For
        // example, tag "2" reads choices.get(1) and is compared with an answer of 2.
        int optionNo = Integer.parseInt(String.valueOf(view.getTag()));
        String selectedOption = quizUpQuestionItem.getQuizUpChoices().get(optionNo - 1).getOption();
        // The save records the question id, question text, option number, option text, a status
        // string and a score of 1 for correct or 0 for incorrect.
        if (optionNo == quizUpQuestionItem.getAnswer()) {
            onCorrectAnswer(view, true);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), optionNo,
                    selectedOption, "correct", 1);

        } else {
            onWrongAnswer(view, true);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), optionNo,
                    selectedOption, "incorrect", 0);
        }
    }

    /**
     * Same single-answer flow as selectTextAnswer, but the tapped card is tinted dark blue first
     * and the feedback runs with isTextAns false.
     */
    public void selectImageAnswer(CardView cardView) {
        if (answerSelected) {
            return;
        }
        answerSelected = true;
        cardView.setCardBackgroundColor(getResources().getColor(R.color.themeBlueDark));
        int optionNo = Integer.parseInt(String.valueOf(cardView.getTag()));
        String selectedOption = quizUpQuestionItem.getQuizUpChoices().get(optionNo - 1).getOption();
        if (optionNo == quizUpQuestionItem.getAnswer()) {
            onCorrectAnswer(cardView, false);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(),
                    optionNo, selectedOption, "correct", 1);

        } else {
            onWrongAnswer(cardView, false);
            viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(),
                    optionNo, selectedOption, "incorrect", 0);
        }
    }

    /**
     * With feedback on, the selected option is coloured green and scaled to 1.04 and back. Then
     * either the explanation sheet opens or the page ends after 100 ms. With feedback off, the
     * page ends after 300 ms.
     */
    private void onCorrectAnswer(View correctView, final boolean isTextAns) {
        if (showCorrectFlag != 0) {
            // Text answers colour the option's parent with the correct-option drawable, while
            // image answers tint the grandparent as a CardView.
            if (isTextAns) {
                ((View) correctView.getParent()).setBackground(getResources().getDrawable(R.drawable.basic_mcq_correct_option));
            } else {
                ((CardView) correctView.getParent().getParent()).setCardBackgroundColor(getResources()
                        .getColor(R.color.correct_green));
            }
            // Choice type 0 means text options, where the TextView itself is recoloured.
            if(quizUpQuestionItem.getChoice_type() == 0) {
                ((TextView) correctView).setTextColor(getResources().getColor(R.color.white));
            }
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f);
            ObjectAnimator expand = ObjectAnimator.ofPropertyValuesHolder(correctView.getParent().getParent(), scaleX, scaleY);
            // One reverse repeat makes the pulse grow for 300 ms and shrink for 300 ms, so the
            // next step starts about 600 ms after the tap.
            expand.setRepeatCount(1);
            expand.setRepeatMode(ObjectAnimator.REVERSE);
            expand.setDuration(300);
            expand.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The correct path passes true to shouldShowExplanation and opens the sheet
                    // with true, while the wrong path passes false for both.
                    if (viewModel.getValue().shouldShowExplanation(true,
                            quizUpQuestionItem.getExplanation())) {
                        showExplanationBottomSheet(true);
                    } else {
                        moveToNextFragmentWithDelay(100);
                    }
                }
            });
            expand.start();
        } else {
            moveToNextFragmentWithDelay(300);
        }
    }

    /**
     * With feedback on, the selected option is coloured red and shaken by the vibrate animation;
     * 300 ms after it ends, the correct answer may be revealed. With feedback off, the same reveal
     * step runs 300 ms after the tap.
     */
    private void onWrongAnswer(View wrongView, final boolean isTextAns) {

        if (showCorrectFlag != 0) {
            if (isTextAns) {
                ((View) wrongView.getParent()).setBackground(getResources().getDrawable(R.drawable.basic_mcq_incorrect_option));
            } else {
                ((CardView) wrongView.getParent().getParent()).setCardBackgroundColor(getResources()
                        .getColor(R.color.red));
            }
            if(quizUpQuestionItem.getChoice_type() == 0){
                ((TextView) wrongView).setTextColor(getResources().getColor(R.color.white));
            }
            // The vibrate animation runs on the option's grandparent, the same view the correct
            // path pulses.
            final Animation vibrateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
            ((View) wrongView.getParent().getParent()).startAnimation(vibrateAnimation);
            vibrateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting through a Handler created here runs the reveal on this thread's
                    // looper after 300 ms.
                    new Handler().postDelayed(() ->
                            showCorrectAnswerAndExplanationIfRequired(isTextAns, false), 300);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            new Handler().postDelayed(() ->
                    showCorrectAnswerAndExplanationIfRequired(isTextAns, false), 300);
        }

    }

    /**
     * Runs only after a wrong answer. With show_correct equal to 2, it highlights the correct
     * option, then either opens the explanation or ends the page after 300 ms.
     */
    final void showCorrectAnswerAndExplanationIfRequired(boolean optionIsText,
                                                                        boolean explanationIsText) {
        if (showCorrectFlag == 2) {
            // Null when the answer number is outside 1 to 4, in which case nothing is highlighted
            // but the flow still continues.
            View correctView = selectCorrectOption();
            if (correctView != null) {
                // Unlike onCorrectAnswer, the image branch tints the returned card itself, because
                // selectCorrectOption returns the card rather than an inner view.
                if (optionIsText) {
                    ((View) correctView.getParent()).setBackground(getResources().getDrawable
                            (R.drawable.basic_mcq_correct_option));
                } else {
                    ((CardView) correctView).setCardBackgroundColor(getResources()
                            .getColor(R.color.correct_green));
                }
                // Any non-image type returns a TextView from selectCorrectOption, so the cast
                // holds here.
                if(quizUpQuestionItem.getChoice_type() != 1) {
                    ((TextView) correctView).setTextColor(getResources().getColor(R.color.white));
                }
            }
        }

        if (viewModel.getValue().shouldShowExplanation(false,
                quizUpQuestionItem.getExplanation())) {
            showExplanationBottomSheet(explanationIsText);
        } else {
            moveToNextFragmentWithDelay(300);
        }
    }

    /**
     * Maps the 1-based answer number to its view. Image questions map to the option cards and text
     * questions to the answer TextViews. For example, answer 3 on a text question gives
     * textAnswer3.
     */
    private View selectCorrectOption() {
        View view = null;
        if (quizUpQuestionItem.getChoice_type() == 1) {
            switch (quizUpQuestionItem.getAnswer()) {
                case 1:
                    view = binding.basicQuizImageOption1Card;
                    break;
                case 2:
                    view = binding.basicQuizImageOption2Card;
                    break;
                case 3:
                    view = binding.basicQuizImageOption3Card;
                    break;
                case 4:
                    view = binding.basicQuizImageOption4Card;
                    break;
                default:
                    break;
            }
        } else {
            switch (quizUpQuestionItem.getAnswer()) {
                case 1:
                    view = binding.textAnswer1;
                    break;
                case 2:
                    view = binding.textAnswer2;
                    break;
                case 3:
                    view = binding.textAnswer3;
                    break;
                case 4:
                    view = binding.textAnswer4;
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * The page only ends when the sheet's button is tapped, which dismisses the sheet and
     * schedules the end after 200 ms.
     */
    private void showExplanationBottomSheet(boolean optionIsText) {
        ExplanationBottomSheet explanationBottomSheet = ExplanationBottomSheet
                .newInstance(optionIsText);
        explanationBottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
        explanationBottomSheet.setOnClickListener(view -> {
            explanationBottomSheet.dismiss();
            moveToNextFragmentWithDelay(200);
        });
        explanationBottomSheet.show(getChildFragmentManager(), "Explanation Dialog");
    }

    /**
     * Every path through the answer flow finishes here. The delay lets the last colour change stay
     * visible before the parent moves on.
     */
    private void moveToNextFragmentWithDelay(int millis) {
        new Handler().postDelayed(() -> {
            // The listener is read when the delay fires, not when it is scheduled.
            if (onDoneListener != null) {
                onDoneListener.onCurrentQuestionEnd();
            }
        }, millis);
    }
}
