/*
 * Renders one video-quiz question passed in as a Serializable argument and scores the single
 * answer the user picks. bind builds either a one-column list of text buttons or a two-column grid
 * of image cards, and tags each option view with its option number so onClick and the wrong-answer
 * highlight can find it again. After a pick, further clicks are locked, the choice is marked and
 * animated when the app config enables answer status, and control goes either to an explanation
 * dialog or straight to showNextQuestionWithDelay. That method saves the answer through the view
 * model and then tells the parent fragment the question is over. All delayed steps run on one
 * Handler that onDetach clears.
 */
package com.dalterix.dravirex.quiz.video_quiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.quiz.swipequiz.ExplanationDialog;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.Option;
import com.dravirex.viewmodel.pojo.VideoQuizQuestion;

import kotlin.Lazy;

public class FragmentVideoQuiz extends Fragment implements View.OnClickListener {

    private static final String ARG_CUR_QUESTION = "cur_question";
    private static final String ARG_OPTION_TYPE = "option_type";
    /**
     * OPTION_TYPE1 selects single-column text buttons in bind; any other questionType value,
     * OPTION_TYPE2 included, gets the two-column image grid.
     */
    public static final int OPTION_TYPE1 = 1;
    public static final int OPTION_TYPE2 = 2;
    private VideoQuizQuestion question;
    private LinearLayout containeroption;
    private TextView tvtitle;
    private OnFragmentInteractionListener onDoneListener;
    /**
     * Option number of the last clicked view; onClick sets it before checking the view id, and
     * showNextQuestionWithDelay later passes it to saveAnswers.
     */
    private int selectedOption;
    /**
     * Stays 0 unless the correct option is chosen, then becomes 1; showNextQuestionWithDelay turns
     * it into the "correct" or "incorrect" label.
     */
    private int score = 0;
    /**
     * Created in onCreateView; every delayed step is posted through it so onDetach can cancel them
     * all in one call.
     */
    private Handler handler;
    /**
     * Set to false by the first handled pick, so later taps on any option are ignored for the rest
     * of this fragment's life.
     */
    boolean clickable = true;

    /**
     * The question goes into the arguments Bundle so it survives fragment recreation; bind reads
     * it back under the same key.
     */
    public static FragmentVideoQuiz newInstance(VideoQuizQuestion videoQuizQuestion) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CUR_QUESTION, videoQuizQuestion);

        FragmentVideoQuiz fragment = new FragmentVideoQuiz();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kotlin Lazy, so the view model is looked up only on the first getValue() call, which happens
     * in onClick, not at construction.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_quiz, container, false);
        handler = new Handler();
        containeroption = view.findViewById(R.id.container_option);
        tvtitle = view.findViewById(R.id.tv_title);
        // The parent must implement OnFragmentInteractionListener or this cast throws
        // ClassCastException; with no parent it is null and showNextQuestionWithDelay skips the
        // callback.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        // bind runs only after the title and option container are found, because it fills both.
        bind();
        return view;
    }

    private void bind() {
        //get question from arguments
        this.question = (VideoQuizQuestion) getArguments().getSerializable(ARG_CUR_QUESTION);
        // Without a question the title and option area stay empty and nothing becomes clickable.
        if (this.question == null) return;

        //set title
        tvtitle.setText(this.question.questionText);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (this.question.questionType == OPTION_TYPE1) {
            for (Option option : question.optionList) {
                View optionView = layoutInflater.inflate(R.layout.item_option_button, containeroption, false);
                optionView.setOnClickListener(this);
                // The tag is the option number, not the list index; onClick unboxes it back to an
                // int, and the wrong-answer path finds the correct card by the same tag value.
                optionView.setTag(option.optionNo);

                TextView tvOption = optionView.findViewById(R.id.tv_option);
                tvOption.setText(option.option);
                containeroption.addView(optionView);
            }
        } else {
            // Options are laid out two per row: with five options i takes 0, 2 and 4, giving rows
            // (0,1), (2,3) and (4, invisible placeholder).
            int numberOfcols = 2;
            int optionsSize = question.optionList.size();
            int cardViewMarginInPx = (int) getResources().getDimension(R.dimen.margin_4);
            // Each row gets the fixed height margin_100, with margin_4 above and below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.margin_100));
            layoutParams.topMargin = cardViewMarginInPx;
            layoutParams.bottomMargin = cardViewMarginInPx;
            for (int i = 0; i < question.optionList.size(); i += numberOfcols) {
                LinearLayout childContainer = new LinearLayout(getContext());
                View view = getOptionView(question.optionList.get(i), childContainer);
                childContainer.addView(view);
                if ((i + 1) < optionsSize) {
                    View view2 = getOptionView(question.optionList.get(i + 1), childContainer);
                    childContainer.addView(view2);
                } else {
                    //add empty non clickable option
                    View optionViewEmpty = layoutInflater.inflate(R.layout.item_option_with_image, childContainer, false);
                    // INVISIBLE rather than GONE keeps the placeholder's weight-1 share, so a lone
                    // last card stays half width like the others; the placeholder also gets no tag
                    // or click listener.
                    optionViewEmpty.setVisibility(View.INVISIBLE);

                    // Width 0 with weight 1 splits the row equally, matching the params
                    // getOptionView puts on real cards.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams1.weight = 1;
                    layoutParams1.leftMargin = cardViewMarginInPx;
                    layoutParams1.rightMargin = cardViewMarginInPx;
                    childContainer.addView(optionViewEmpty, layoutParams1);
                }
                containeroption.addView(childContainer, layoutParams);
            }
        }
    }

    /**
     * Inflates one image card, gives it the click listener and option-number tag, and sets
     * weight-1 params on the view itself so a plain addView keeps an equal half of the row.
     */
    private View getOptionView(Option option, LinearLayout childContainer) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        View view2 = layoutInflater.inflate(R.layout.item_option_with_image, childContainer, false);
        view2.setOnClickListener(this);
        view2.setTag(option.optionNo);

        ImageView ivImageOption = view2.findViewById(R.id.iv_bg);
        // TextUtils.isEmpty is true for null as well as "", so an option without a link keeps
        // iv_bg as laid out; otherwise Glide loads the link with every cache variant kept on disk.
        if (!TextUtils.isEmpty(option.imageLink)) {
            Glide
                    .with(getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(option.imageLink)
                    .into(ivImageOption);
        }

        TextView tvOption2 = view2.findViewById(R.id.tv_option);
        tvOption2.setText(option.option);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1;
        layoutParams2.rightMargin = (int) getResources().getDimension(R.dimen.margin_4);
        layoutParams2.leftMargin = (int) getResources().getDimension(R.dimen.margin_4);
        view2.setLayoutParams(layoutParams2);
        return view2;
    }

    @Override
    public void onClick(View v) {
        // Without this guard, a second tap during the animation or delay would score and save a
        // second answer.
        if (!clickable) return;
        boolean answerStatusEnabled = viewModel.getValue().getAppConfig().answerStatusEnabled;
        selectedOption = (int) v.getTag();
        // Only views with id card_option or card_option_with_image are handled; a click on any
        // other view leaves clickable true.
        if (v.getId() == R.id.card_option) {
            clickable = false;
            CardView cardView = (CardView) v;
            int selectedOption = (int) v.getTag();
            // Plain int comparison of the tag with correctAns; a match sets score to 1 before the
            // animation starts.
            if (selectedOption == question.correctAns) {
                score = 1;
                if (answerStatusEnabled) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.correct_green));
                }
                showCorrectAnswerAnimation(v, answerStatusEnabled);
            } else {
                if (answerStatusEnabled) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                }
                showWrongAnswerAnimationAndExplanation(v);
            }

            //set text color to white
            TextView tvOpt = cardView.findViewById(R.id.tv_option);
            // The option text turns white after either result and whether or not answer status is
            // enabled.
            tvOpt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (v.getId() == R.id.card_option_with_image) {
            clickable = false;
            ImageView ivOption = v.findViewById(R.id.iv_bg);
            int selectedOption = (int) v.getTag();
            if (selectedOption == question.correctAns) {
                score = 1;
                if (answerStatusEnabled) {
                    ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorVideoQuizOptionGreenTint));
                }
                showCorrectAnswerAnimation(v, answerStatusEnabled);
            } else {
                if (answerStatusEnabled) {
                    ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorVideoQuizOptionRedTint));
                }
                showWrongAnswerAnimationAndExplanation(v);
            }
        }
    }

    /**
     * With answer status on, plays the vibrate animation on the chosen view, tints the correct
     * option when it ends, then continues; with it off, continues at once. Continuing means the
     * explanation after 500 ms or the next question after 300 ms.
     */
    private void showWrongAnswerAnimationAndExplanation(View v) {
        boolean answerStatusEnabled = viewModel.getValue().getAppConfig().answerStatusEnabled;
        if (answerStatusEnabled) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
            v.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation can end after the fragment is detached; returning here avoids
                    // resource lookups and dialogs without an activity.
                    if (getActivity() == null) return;
                    //show correct option
                    int selectedOption = question.correctAns;
                    // The branch follows the clicked view's id, so the correct option is
                    // highlighted the same way as the chosen one; findViewWithTag compares the
                    // boxed option number with each view's tag.
                    if (v.getId() == R.id.card_option) {
                        CardView cardView = containeroption.findViewWithTag(selectedOption);
                        // Null when correctAns matches no option number, in which case nothing is
                        // highlighted.
                        if (cardView != null) {
                            TextView tvOption = cardView.findViewById(R.id.tv_option);
                            tvOption.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.correct_green));
                        }
                    } else if (v.getId() == R.id.card_option_with_image) {
                        View cardView = containeroption.findViewWithTag(selectedOption);
                        if (cardView != null) {
                            ImageView ivOption = cardView.findViewById(R.id.iv_bg);
                            ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorVideoQuizOptionGreenTint));
                        }
                    }

                /*check if we have to show explanation page or not*/
                    boolean showExplanation = viewModel.getValue().shouldShowExplanation(false, question.explanation);
                    if (showExplanation) {
                        showExplanationWithDely(500, false);
                    } else {
                        showNextQuestionWithDelay(300);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            boolean showExplanation = viewModel.getValue().shouldShowExplanation(false, question.explanation);
            if (showExplanation) {
                showExplanationWithDely(500, false);
            } else {
                showNextQuestionWithDelay(300);
            }
        }
    }


    /**
     * With answer status on, scales the view to 1.04 over 300 ms and back (one reverse repeat, 600
     * ms in all), then moves on after 300 ms; no explanation is offered on this branch. With it
     * off, the view model decides between the explanation after 300 ms and the next question.
     */
    private void showCorrectAnswerAnimation(View view, boolean answerStatusEnabled) {
        if (answerStatusEnabled) {
            PropertyValuesHolder propertyScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f);
            PropertyValuesHolder propertyScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f);

            ObjectAnimator someAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyScaleX, propertyScaleY);
            someAnimator.setRepeatCount(1);
            someAnimator.setRepeatMode(ValueAnimator.REVERSE);
            someAnimator.setDuration(300);

            someAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Guards against the animation ending after the fragment has lost its
                    // activity.
                    if (getActivity() == null) return;
                    showNextQuestionWithDelay(300);
                }
            });
            someAnimator.start();
        } else {
            boolean shouldShowExplanation = viewModel.getValue().shouldShowExplanation(true, question.explanation);
            if (shouldShowExplanation) {
                showExplanationWithDely(300, true);
            } else {
                showNextQuestionWithDelay(300);
            }
        }
    }

    /**
     * The posted runnable is dropped if onDetach clears the handler first.
     */
    private void showExplanationWithDely(int delay, boolean isCorrect) {
        handler.postDelayed(() -> {
            showExplanation(isCorrect);
        }, delay);
    }

    /**
     * On this path the answer is saved only when the dialog's button is clicked, because saving
     * happens inside showNextQuestionWithDelay.
     */
    private void showExplanation(boolean isCorrect) {
        ExplanationDialog explanationDialog = ExplanationDialog.newInstance(isCorrect);
        explanationDialog.setExplanation(question.explanation);
        explanationDialog.setOnClickListener(view -> {
            explanationDialog.dismiss();
            // A zero delay still goes through the handler, so the parent is notified on a later
            // pass of the main loop, after the dismiss call.
            showNextQuestionWithDelay(0);
        });
        explanationDialog.show(getFragmentManager(), "Explanation Dialog");
    }

    /**
     * Saves the answer immediately and delays only the parent notification: picking option 3 when
     * correctAns is 3 saves 3, its text, "correct" and score 1.
     */
    private void showNextQuestionWithDelay(int delay) {
        String yourAnswer = score == 0 ? "incorrect" : "correct";
        viewModel.getValue().saveAnswers(question.getQuestionId(),
                question.questionText,
                selectedOption,
                getSelectedOptionText(selectedOption),
                yourAnswer, score);

        handler.postDelayed(() -> {
            if (onDoneListener != null) {
                onDoneListener.onCurrentQuestionEnd();
            }
        }, delay);
    }

    /**
     * Linear search that returns the text of the first option with this number, or "" when none
     * matches.
     */
    private String getSelectedOptionText(int selectedOption) {
        String selectedOptTxt = "";
        for (Option option : question.optionList) {
            if (option.optionNo == selectedOption) {
                selectedOptTxt = option.option;
                break;
            }
        }
        return selectedOptTxt;
    }

    @Override
    public void onDetach() {
        // The null token removes every pending callback and message, so no explanation or
        // end-of-question step runs after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }
}
