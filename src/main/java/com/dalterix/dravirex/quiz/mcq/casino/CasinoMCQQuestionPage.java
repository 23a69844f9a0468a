/*
 * Shows one four-choice question as a casino card table and records the player's pick.
 * onCreateView reads the question from the arguments and the show-correct mode from the
 * grandparent fragment's view model, fills the cards, and waits for layout before animating the
 * deal; the cards then flip one by one, and only after that are taps accepted. A tap swaps the
 * chosen card for its result card and compares its 1-based position with the question's answer. It
 * may then show an explanation sheet, fades the table out, saves the answer and tells the parent
 * fragment the question is over. The answerClicked and clickEnabled flags are shared by the
 * listeners and animation callbacks and keep each page to a single answer.
 */
package com.dalterix.dravirex.quiz.mcq.casino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.CasinoMcqQuestionBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.util.Utility;
import com.dalterix.dravirex.view.ExplanationBottomSheet;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.QuizUpChoices;
import com.dravirex.viewmodel.pojo.QuizUpLevel;
import com.dravirex.viewmodel.pojo.QuizUpQuestionItem;

import java.util.Locale;

import kotlin.Lazy;

public class CasinoMCQQuestionPage extends Fragment {

    private CasinoMcqQuestionBinding binding ;
    /**
     * Resolved lazily on first getValue(), so the grandparent fragment must already exist when
     * onCreateView first reads it.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
    private QuizUpQuestionItem quizUpQuestionItem;
    private OnFragmentInteractionListener onDoneListener;
    /**
     * Set by the first accepted card tap and never cleared, so every later tap on this page
     * instance is ignored.
     */
    boolean answerClicked = false;
    /**
     * False until the deal-and-flip sequence in flipCard3 finishes, and set back to false when the
     * exit animation starts, so cards can't be picked while they move.
     */
    boolean clickEnabled = false;
    /**
     * 0-based index of the tapped card: card 1 stores 0 and card 4 stores 3. selectTextAnswer
     * later turns it back into a 1-based number.
     */
    private int selectedOption;
    /**
     * Mode read from the level's show-correct setting. With 1, only the tapped card is marked
     * right or wrong. With 2, a wrong pick also reveals the correct card. Any other value leaves
     * the tapped card unmarked, because the result switches have no default case.
     */
    private int ansShowCorrectFlag ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created before anything else because setFragmentData and every loadImage
        // call below reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.casino_mcq_question,container,false);
        // The arguments must hold a serializable entry under "question"; a missing bundle or a
        // different type fails here.
        quizUpQuestionItem = (QuizUpQuestionItem) getArguments().getSerializable("question");
        ansShowCorrectFlag = viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct();
        // Only registers the deal animation and starts the header toggling; nothing moves until
        // the first layout pass.
        setFragmentData();
        // Backgrounds and card faces are loaded in code. The four post images are reloaded later
        // with the right or wrong artwork once an answer is known.
        Utility.loadImage(this,binding.layoutContent, R.drawable.casinobg2);
        Utility.loadImage(this,binding.questionHolderImage, R.drawable.casinoheader);
        Utility.loadImage(this,binding.hand, R.drawable.hand);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivPlaycard1, R.drawable.playcard1);
        Utility.loadImage(this,binding.layoutCasinoMcq.pokertable, R.drawable.pokertable2);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivClosecard1, R.drawable.card_close);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivPlaycard2, R.drawable.playcard2);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivClosecard2, R.drawable.card_close1);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivPlaycard3, R.drawable.playcard3);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivClosecard3, R.drawable.card_close);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivPlaycard4, R.drawable.playcard4);
        Utility.loadImage(this,binding.layoutCasinoMcq.ivClosecard4, R.drawable.card_close1);
        Utility.loadImage(this,binding.layoutCasinoMcq.card1FlippedImagePost, R.drawable.playcard1);
        Utility.loadImage(this,binding.layoutCasinoMcq.card2FlippedImagePost, R.drawable.playcard2);
        Utility.loadImage(this,binding.layoutCasinoMcq.card3FlippedImagePost, R.drawable.playcard3);
        Utility.loadImage(this,binding.layoutCasinoMcq.card4FlippedImagePost, R.drawable.playcard4);

        // The parent must implement OnFragmentInteractionListener or this cast throws. With no
        // parent the listener is null and moveToNextFragmentWithDelay does nothing.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        return binding.getRoot();
    }

    private void setFragmentData() {
        // The indicator is 1-based: the first question (index 0) of 10 is shown with the values 1
        // and 10.
        int currentQuestionIndex = viewModel.getValue().getCurrentQuestionIndex();
        int totalNumberOfQuestions = viewModel.getValue().getQuizPojo().getTotalNumberOfQuestions();
        binding.questionIndicatorText.setText(String.format(Locale.getDefault(), getString(R.string.value_of_value), currentQuestionIndex + 1, totalNumberOfQuestions));
        setTextQuestionAndQuizImage(quizUpQuestionItem);
        // Order matters: the cards get their text and listeners before moveHand schedules the
        // deal.
        moveHand();
        changeQuestionImagePeriodic();

    }

    private void setTextQuestionAndQuizImage(@NonNull QuizUpQuestionItem quizUpQuestionItem) {
        ViewGroup.LayoutParams layoutParams = binding.questionIcon.getLayoutParams();
        // The question icon height is fixed at 64 dp regardless of its layout value.
        layoutParams.height = Utility.dpToPx(getContext(), 64);
        binding.questionIcon.setLayoutParams(layoutParams);
        // An empty or null question hides the text view entirely instead of showing a blank line.
        if(quizUpQuestionItem.getQuestion() != null && !quizUpQuestionItem.getQuestion().equalsIgnoreCase("")) {
            CasinoMCQQuestionPage.this.binding.casinoQuestionText.setText(quizUpQuestionItem.getQuestion());
        } else {
            binding.casinoQuestionText.setVisibility(View.GONE);
        }
        setCardTextAndListeners(quizUpQuestionItem);
    }

    private void setCardTextAndListeners(@NonNull QuizUpQuestionItem quizUpQuestionItem) {
        // Only the first four choices reach a card; extra choices are ignored, and with fewer than
        // four the remaining cards keep their layout text.
        for(int i =0 ; i< quizUpQuestionItem.getQuizUpChoices().size(); i++) {
            QuizUpChoices quizUpChoices = quizUpQuestionItem.getQuizUpChoices().get(i);
            switch (i) {
                case 0:
                    // Each option goes on both the flipping card and its result card, so swapping
                    // card1Layout for card1Post during answer checking shows the same text.
                    binding.layoutCasinoMcq.card1FlippedText.setText(quizUpChoices.getOption());
                    binding.layoutCasinoMcq.card1FlippedTextPost.setText(quizUpChoices.getOption());
                    break;
                case 1:
                    binding.layoutCasinoMcq.card2FlippedText.setText(quizUpChoices.getOption());
                    binding.layoutCasinoMcq.card2FlippedTextPost.setText(quizUpChoices.getOption());
                    break;
                case 2:
                    binding.layoutCasinoMcq.card3FlippedText.setText(quizUpChoices.getOption());
                    binding.layoutCasinoMcq.card3FlippedTextPost.setText(quizUpChoices.getOption());
                    break;
                case 3:
                    binding.layoutCasinoMcq.card4FlippedText.setText(quizUpChoices.getOption());
                    binding.layoutCasinoMcq.card4FlippedTextPost.setText(quizUpChoices.getOption());
                    break;
            }
        }
        setCardOnClickListeners();
    }
    /**
     * Shared duration in milliseconds for the zoom's scale and translation, so both finish
     * together.
     */
    long zoomInDuration = 1000;

    /**
     * Enlarges a result card to 1.3 times its size and nudges it outward so it stays on the table.
     * Position 1 moves up-left, 2 up-right, 3 down-right and 4 down-left, each by 10 dp sideways
     * and 25 dp vertically. Any other position scales without moving.
     */
    public void zoomViewInPlace(View mLayout, int position) {
        float scale = 1.3f;
        ViewPropertyAnimator zoomAnim = mLayout.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(zoomInDuration);
        float deltaX = 0.0f;
        float deltaY = 0.0f;
        switch (position) {
            case 1:
                deltaX = -Utility.dpToPx(getContext(), 10);
                deltaY = -Utility.dpToPx(getContext(), 25);
                break;
            case 2:
                deltaX = Utility.dpToPx(getContext(), 10);
                deltaY = -Utility.dpToPx(getContext(), 25);
                break;
            case 3:
                deltaX = Utility.dpToPx(getContext(), 10);
                deltaY = Utility.dpToPx(getContext(), 25);
                break;
            case 4:
                deltaX = -Utility.dpToPx(getContext(), 10);
                deltaY = Utility.dpToPx(getContext(), 25);
                break;
        }
        // View.animate() returns the same ViewPropertyAnimator for a given view, so this chain
        // adds to the scale animation above rather than creating a second one, and the two start
        // calls run one combined animation.
        ViewPropertyAnimator transAnim = mLayout.animate()
                .translationXBy(deltaX)
                .translationYBy(deltaY)
                .setDuration(zoomInDuration);
        zoomAnim.start();
        transAnim.start();
    }

    /**
     * Uses the question's 1-based answer to swap that card for its result card, load its right
     * artwork, zoom it and fade its check mark in over 400 ms after a 400 ms delay. It is only
     * reached from the wrong-answer handlers in mode 2. An answer outside 1 to 4 shows nothing.
     */
    public void showRightAnswerWhenWrong() {
        ObjectAnimator oa;
        switch (quizUpQuestionItem.getAnswer()) {
            case 1:
                binding.layoutCasinoMcq.card1Layout.setVisibility(View.INVISIBLE);
                binding.layoutCasinoMcq.card1Post.setVisibility(View.VISIBLE);
                Utility.loadImage(this, binding.layoutCasinoMcq.card1FlippedImagePost, R.drawable.playcard1_right);
                binding.layoutCasinoMcq.card1FlippedCorrectPost.setVisibility(View.VISIBLE);
                zoomViewInPlace(binding.layoutCasinoMcq.card1Post, 1);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card1FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;

            case 2:
                binding.layoutCasinoMcq.card2Layout.setVisibility(View.INVISIBLE);
                binding.layoutCasinoMcq.card2Post.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card2FlippedImagePost, R.drawable.playcard2_right);
                binding.layoutCasinoMcq.card2FlippedCorrectPost.setVisibility(View.VISIBLE);
                zoomViewInPlace(binding.layoutCasinoMcq.card2Post, 2);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card2FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;

            case 3:
                binding.layoutCasinoMcq.card3Layout.setVisibility(View.INVISIBLE);
                binding.layoutCasinoMcq.card3Post.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card3FlippedImagePost, R.drawable.playcard3_right);
                binding.layoutCasinoMcq.card3FlippedCorrectPost.setVisibility(View.VISIBLE);
                zoomViewInPlace(binding.layoutCasinoMcq.card3Post, 3);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card3FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
            case 4:
                binding.layoutCasinoMcq.card4Layout.setVisibility(View.INVISIBLE);
                binding.layoutCasinoMcq.card4Post.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card4FlippedImagePost, R.drawable.playcard4_right);
                binding.layoutCasinoMcq.card4FlippedCorrectPost.setVisibility(View.VISIBLE);
                zoomViewInPlace(binding.layoutCasinoMcq.card4Post, 4);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card4FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * Runs after the tapped card is checked. The explanation step decides whether a sheet appears
     * first, and the exit animation is told whether it did so it can choose its delay.
     */
    private void prepareToMoveToNextQuestion(final boolean isSuccess) {
        showExplanationBeforeMovingOn(isSuccess, (success, explanationShown) ->
                beginAnimationToMoveToNextQuestion(success, explanationShown));
    }

    /**
     * Slides the question holder up to -400 dp, turns the hand through half a turn and fades every
     * card, result card and result sheet to transparent in 500 ms. The start delay is 200 ms if
     * the explanation sheet was shown (the player has already seen the result) and 2000 ms
     * otherwise. Without the sheet, fading ends at 2500 ms, the answer is saved then, and the
     * parent is told at 3250 ms; with the sheet, that is 700 ms and 1450 ms.
     */
    private void beginAnimationToMoveToNextQuestion(boolean execute, boolean isAnswerBottomSheetShown) {

        // Blocks taps for the rest of this page's life.
        clickEnabled = false;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.questionHolder, "y", binding.questionHolder.getY(), Utility.dpToPx(getContext(), -400));
        oa.setDuration(1000);
        long startDelay = isAnswerBottomSheetShown ? 200 : 2000;
        oa.setStartDelay(startDelay);
        // The hand was sent off-screen at the end of the deal. It is made visible again to rotate
        // out with the question holder.
        binding.hand.setVisibility(View.VISIBLE);
        ObjectAnimator handAnimator = ObjectAnimator.ofFloat(binding.hand, "rotation", 0, -180);
        handAnimator.setDuration(1000);
        ObjectAnimator playCardAnimator = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card1Layout, "alpha", 1, 0).setDuration(500);
        ObjectAnimator playCardAnimator2 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card2Layout, "alpha", 1, 0).setDuration(500);
        ObjectAnimator playCardAnimator3 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card3Layout, "alpha", 1, 0).setDuration(500);
        ObjectAnimator playCardAnimator4 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card4Layout, "alpha", 1, 0).setDuration(500);

        ObjectAnimator postCardAnimator = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card1Post, "alpha", 1, 0).setDuration(500);
        ObjectAnimator postCardAnimator2 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card2Post, "alpha", 1, 0).setDuration(500);
        ObjectAnimator postCardAnimator3 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card3Post, "alpha", 1, 0).setDuration(500);
        ObjectAnimator postCardAnimator4 = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card4Post, "alpha", 1, 0).setDuration(500);

        ObjectAnimator sheetAnimatorRight = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.sheetRight, "alpha", 1, 0).setDuration(500);
        ObjectAnimator sheetAnimatorWrong = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.sheetWrong, "alpha", 1, 0).setDuration(500);

        playCardAnimator.setStartDelay(startDelay);
        playCardAnimator2.setStartDelay(startDelay);
        playCardAnimator3.setStartDelay(startDelay);
        playCardAnimator4.setStartDelay(startDelay);

        postCardAnimator.setStartDelay(startDelay);
        postCardAnimator2.setStartDelay(startDelay);
        postCardAnimator3.setStartDelay(startDelay);
        postCardAnimator4.setStartDelay(startDelay);


        sheetAnimatorRight.setStartDelay(startDelay);
        sheetAnimatorWrong.setStartDelay(startDelay);


        // Several play().with() calls share animators, so the set becomes a single group that
        // starts together; each animator's own start delay, not the set, produces the staggering.
        animatorSet.play(handAnimator).with(oa);
        animatorSet.play(playCardAnimator).with(oa);


        animatorSet.play(playCardAnimator).with(playCardAnimator2).with(playCardAnimator3).with(playCardAnimator4);
        animatorSet.play(playCardAnimator4).with(postCardAnimator);
        animatorSet.play(postCardAnimator).with(postCardAnimator2).with(postCardAnimator3).with(postCardAnimator4);
        animatorSet.play(sheetAnimatorRight).with(sheetAnimatorWrong).with(postCardAnimator3).with(postCardAnimator);

        // Saving is tied to the end of one card fade so it happens only after the table has
        // cleared.
        postCardAnimator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips saving and moving on if the fragment was removed while the animation ran.
                if (getParentFragment() != null) {
                    selectTextAnswer(execute, selectedOption);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * which is the 0-based choice index and is saved as which+1. The score is 1 when correct,
     * otherwise 0. A which beyond the choice list is saved with an empty answer text.
     */
    public void selectTextAnswer(boolean execute, int which) {
        // Example: a wrong tap on the third card saves choice 3, the third option's text,
        // "incorrect" and a score of 0.
        String status = execute ? "correct" : "incorrect";
        String answer = which < quizUpQuestionItem.getQuizUpChoices().size() ? quizUpQuestionItem.getQuizUpChoices().get(which).getOption() : "";
        viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(),
                (which + 1), answer, status, execute ? 1 : 0);
        // Gives the cleared table 750 ms before the parent is asked to advance.
        moveToNextFragmentWithDelay(750);

    }

    private void moveToNextFragmentWithDelay(int moveDelay) {
        // The delay uses a Handler rather than a view, so it still fires after the view goes away.
        // onDetach nulls the listener, which turns a late callback into a no-op.
        new Handler().postDelayed(() -> {
            if (onDoneListener != null) {
                onDoneListener.onCurrentQuestionEnd();
            }
        }, moveDelay);
    }

    private void setCardOnClickListeners() {

        // Each card listener follows the same pattern: accept only the first tap once dealing is
        // done, record the 0-based index, mark the page answered, then check the card and start
        // the move-on sequence with the result.
        binding.layoutCasinoMcq.card1Layout.setOnClickListener(v -> {
            if (!answerClicked && clickEnabled) {
                selectedOption = 0;
                answerClicked = true;
                prepareToMoveToNextQuestion(card1CheckAnswer());
            }
        });

        binding.layoutCasinoMcq.card2Layout.setOnClickListener(v -> {
            if (!answerClicked && clickEnabled) {
                selectedOption = 1;
                answerClicked = true;
                prepareToMoveToNextQuestion(check2Answer());
            }
        });

        binding.layoutCasinoMcq.card3Layout.setOnClickListener(v -> {
            if (!answerClicked && clickEnabled) {
                selectedOption = 2;
                answerClicked = true;
                prepareToMoveToNextQuestion(check3Answer());
            }
        });

        binding.layoutCasinoMcq.card4Layout.setOnClickListener(v -> {
            if (!answerClicked && clickEnabled) {
                selectedOption = 3;
                answerClicked = true;
                prepareToMoveToNextQuestion(check4Answer());
            }
        });
    }

    /**
     * Shows the fourth card's result card in place of the card, zooms it, and compares the
     * question's 1-based answer with 4. The right or wrong visuals depend on ansShowCorrectFlag,
     * and the boolean result becomes the saved status.
     */
    private boolean check4Answer() {
        binding.layoutCasinoMcq.card4Post.setVisibility(View.VISIBLE);
        binding.layoutCasinoMcq.card4Layout.setVisibility(View.INVISIBLE);
        zoomViewInPlace(binding.layoutCasinoMcq.card4Post, 4);

        if (quizUpQuestionItem.getAnswer() == 4) {
            check4Answer_correct_updateUI();
            return true;
        }
        check4Answer_wrong_updateUI();
        return false;
    }

    /**
     * Mode 2 first reveals the correct card and then falls through to mode 1, which marks the
     * tapped card wrong. Both cards can therefore be enlarged at once, since they are different
     * cards.
     */
    private void check4Answer_wrong_updateUI() {
        ObjectAnimator oa;
        switch(ansShowCorrectFlag) {
            case 2:
                showRightAnswerWhenWrong();
                /* fall through */
            case 1:
                binding.layoutCasinoMcq.sheetWrong.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card4FlippedImagePost, R.drawable.playcard4_wrong);
                binding.layoutCasinoMcq.card4FlippedWrongPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card4FlippedWrongPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * Modes 1 and 2 behave the same for a correct pick: show the right-answer sheet and the check
     * mark, which fades in over 400 ms after a 400 ms delay, and load the right artwork.
     */
    private void check4Answer_correct_updateUI() {
        ObjectAnimator oa;
        switch(ansShowCorrectFlag) {
            case 2:
            case 1:
                binding.layoutCasinoMcq.sheetRight.setVisibility(View.VISIBLE);
                binding.layoutCasinoMcq.card4FlippedCorrectPost.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card4FlippedImagePost, R.drawable.playcard4_right);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card4FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * The same flow as check4Answer for the third card, which is correct when the answer is 3.
     */
    private boolean check3Answer() {
        binding.layoutCasinoMcq.card3Post.setVisibility(View.VISIBLE);
        binding.layoutCasinoMcq.card3Layout.setVisibility(View.INVISIBLE);
        zoomViewInPlace(binding.layoutCasinoMcq.card3Post, 3);

        if (quizUpQuestionItem.getAnswer() == 3) {
            check3Answer_correct_updateUI();
            return true;
        }
        check3Answer_wrong_updateUI();
        return false;
    }

    /**
     * Mode 2 reveals the correct card before falling through to mark this card wrong; mode 1 only
     * marks this card.
     */
    private void check3Answer_wrong_updateUI() {
        ObjectAnimator oa;
        switch(ansShowCorrectFlag) {
            case 2:
                showRightAnswerWhenWrong();
                /* fall through */
            case 1:
                binding.layoutCasinoMcq.sheetWrong.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card3FlippedImagePost, R.drawable.playcard3_wrong);
                binding.layoutCasinoMcq.card3FlippedWrongPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card3FlippedWrongPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * Modes 1 and 2 both mark the third card right with the sheet, the fading check mark and the
     * right artwork.
     */
    private void check3Answer_correct_updateUI() {
        ObjectAnimator oa;
        switch(ansShowCorrectFlag) {
            case 2:
            case 1:
                binding.layoutCasinoMcq.sheetRight.setVisibility(View.VISIBLE);
                binding.layoutCasinoMcq.card3FlippedCorrectPost.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card3FlippedImagePost, R.drawable.playcard3_right);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card3FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * The same flow as check4Answer for the second card, which is correct when the answer is 2.
     */
    private boolean check2Answer() {
        binding.layoutCasinoMcq.card2Post.setVisibility(View.VISIBLE);
        binding.layoutCasinoMcq.card2Layout.setVisibility(View.INVISIBLE);
        zoomViewInPlace(binding.layoutCasinoMcq.card2Post, 2);

        if (quizUpQuestionItem.getAnswer() == 2) {
            check2Answer_correct_updateUI();
            return true;
        }

        check2Answer_wrong_updateUI();
        return false;
    }

    /**
     * Mode 2 reveals the correct card and falls through; mode 1 marks only the second card wrong.
     */
    private void check2Answer_wrong_updateUI() {
        ObjectAnimator oa;
        switch (ansShowCorrectFlag) {
            case 2:
                showRightAnswerWhenWrong();
                /* fall through */
            case 1:
                binding.layoutCasinoMcq.sheetWrong.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card2FlippedImagePost, R.drawable.playcard2_wrong);
                binding.layoutCasinoMcq.card2FlippedWrongPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card2FlippedWrongPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }

    }

    /**
     * The right artwork loads after the fade has started; the order has no visible effect because
     * the check mark starts transparent and its fade waits 400 ms.
     */
    private void check2Answer_correct_updateUI() {
        ObjectAnimator oa;
        switch (ansShowCorrectFlag) {
            case 2:
            case 1:
                binding.layoutCasinoMcq.sheetRight.setVisibility(View.VISIBLE);
                binding.layoutCasinoMcq.card2FlippedCorrectPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card2FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                Utility.loadImage(this,binding.layoutCasinoMcq.card2FlippedImagePost, R.drawable.playcard2_right);
                break;
        }
    }

    /**
     * The same flow as check4Answer for the first card, which is correct when the answer is 1.
     */
    private boolean card1CheckAnswer() {
        binding.layoutCasinoMcq.card1Post.setVisibility(View.VISIBLE);
        binding.layoutCasinoMcq.card1Layout.setVisibility(View.INVISIBLE);
        zoomViewInPlace(binding.layoutCasinoMcq.card1Post, 1);
        if (quizUpQuestionItem.getAnswer() == 1) {
            check1Answer_correct_updateUI();
            return true;
        }
        check1Answer_wrong_updateUI();
        return false;
    }

    /**
     * Mode 2 reveals the correct card and falls through; mode 1 marks only the first card wrong.
     */
    private void check1Answer_wrong_updateUI() {
        ObjectAnimator oa;
        switch (ansShowCorrectFlag) {
            case 2:
                showRightAnswerWhenWrong();
                /* fall through */
            case 1:
                binding.layoutCasinoMcq.sheetWrong.setVisibility(View.VISIBLE);
                Utility.loadImage(this,binding.layoutCasinoMcq.card1FlippedImagePost, R.drawable.playcard1_wrong);
                binding.layoutCasinoMcq.card1FlippedWrongPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card1FlippedWrongPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                break;
        }
    }

    /**
     * Modes 1 and 2 both mark the first card right with the sheet, the fading check mark and the
     * right artwork.
     */
    private void check1Answer_correct_updateUI() {
        ObjectAnimator oa;
        switch (ansShowCorrectFlag) {
            case 2:
            case 1:
                binding.layoutCasinoMcq.sheetRight.setVisibility(View.VISIBLE);
                binding.layoutCasinoMcq.card1FlippedCorrectPost.setVisibility(View.VISIBLE);
                oa = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.card1FlippedCorrectPost, "alpha", 0, 1);
                oa.setDuration(400);
                oa.setStartDelay(400);
                oa.start();
                Utility.loadImage(this,binding.layoutCasinoMcq.card1FlippedImagePost, R.drawable.playcard1_right);
                break;
        }
    }

    /**
     * Starts a chain of flips 700 ms apart, posted on each card's view. With card 1 flipping at 0
     * ms, cards 2, 3 and 4 flip at 700, 1400 and 2100 ms, and taps are enabled at 2500 ms.
     */
    public void flipCard1() {
        binding.layoutCasinoMcq.card1Layout.flipTheView();

        binding.layoutCasinoMcq.card1Layout.postDelayed(() -> {
            flipCard2();
        }, 700);
    }

    public void flipCard2() {
        binding.layoutCasinoMcq.card2Layout.flipTheView();
        binding.layoutCasinoMcq.card2Layout.postDelayed(() -> {
            flipCard3();
        }, 700);
    }

    /**
     * The last link flips card 4 directly and waits a further 400 ms before enabling taps, so a
     * tap can't land mid-flip.
     */
    public void flipCard3() {
        binding.layoutCasinoMcq.card3Layout.flipTheView();

        binding.layoutCasinoMcq.card3Layout.postDelayed(() -> {
            binding.layoutCasinoMcq.card4Layout.flipTheView();
            new Handler().postDelayed(() -> {
                clickEnabled = true;
            }, 400);
        }, 700);
    }

    /**
     * Reads the question index now because the listener runs later, on the first global layout.
     */
    public void moveHand() {
        int currentQuestionIndex = viewModel.getValue().getCurrentQuestionIndex();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so the deal runs a single time; card
                // positions are read inside it because getX and getY are only meaningful after
                // layout.
                binding.layoutCasinoMcq.card1Layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AnimatorSet aniSet = new AnimatorSet();
                /* question holder slides in from above */
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.questionHolder, "y", Utility.dpToPx(getContext(), -400), binding.questionHolder.getY());
                oa2.setDuration(1000);


                /* table slides up, then the hand deals the cards one by one */

                ObjectAnimator tableAnimator = ObjectAnimator.ofFloat(binding.layoutCasinoMcq.table, "y", Utility.getScreenHeight(getActivity()), binding.layoutCasinoMcq.table.getY());
                tableAnimator.setDuration(1000);

                // The hand starts at the horizontal middle and the bottom of the screen, then
                // visits each card's top-left corner. The x and y animators of each move run
                // together for 700 ms, so the hand moves diagonally.
                ObjectAnimator handAnimator = ObjectAnimator.ofFloat(binding.hand, "x", Utility.getScreenWidth(getActivity()) / 2, binding.layoutCasinoMcq.card1Layout.getX());
                handAnimator.setDuration(700);
                ObjectAnimator handAnimator2 = ObjectAnimator.ofFloat(binding.hand, "y", Utility.getScreenHeight(getActivity()), binding.layoutCasinoMcq.card1Layout.getY());
                handAnimator2.setDuration(700);
                ObjectAnimator handAnimator3 = ObjectAnimator.ofFloat(binding.hand, "x", binding.layoutCasinoMcq.card1Layout.getX(), binding.layoutCasinoMcq.card2Layout.getX());
                handAnimator3.setDuration(700);
                ObjectAnimator handAnimator4 = ObjectAnimator.ofFloat(binding.hand, "y", binding.layoutCasinoMcq.card1Layout.getY(), binding.layoutCasinoMcq.card2Layout.getY());
                handAnimator4.setDuration(700);
                ObjectAnimator handAnimator5 = ObjectAnimator.ofFloat(binding.hand, "x", binding.layoutCasinoMcq.card2Layout.getX(), binding.layoutCasinoMcq.card3Layout.getX());
                handAnimator5.setDuration(700);
                ObjectAnimator handAnimator6 = ObjectAnimator.ofFloat(binding.hand, "y", binding.layoutCasinoMcq.card2Layout.getY(), binding.layoutCasinoMcq.card3Layout.getY());
                handAnimator6.setDuration(700);
                ObjectAnimator handAnimator7 = ObjectAnimator.ofFloat(binding.hand, "x", binding.layoutCasinoMcq.card3Layout.getX(), binding.layoutCasinoMcq.card4Layout.getX());
                handAnimator7.setDuration(700);
                ObjectAnimator handAnimator8 = ObjectAnimator.ofFloat(binding.hand, "y", binding.layoutCasinoMcq.card3Layout.getY(), binding.layoutCasinoMcq.card4Layout.getY());
                handAnimator8.setDuration(700);

                // The final move drops the hand half a screen height below card 4, taking it out
                // of view after the deal.
                ObjectAnimator handAnimator9 = ObjectAnimator.ofFloat(binding.hand, "y", binding.layoutCasinoMcq.card4Layout.getY(), binding.layoutCasinoMcq.card4Layout.getY() + Utility.getScreenHeight(getActivity())/2);
                handAnimator9.setDuration(700);

                // Each card becomes visible when the hand's vertical move onto it ends, so the
                // cards seem to be laid down one at a time.
                handAnimator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.hand.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.layoutCasinoMcq.card1Layout.setVisibility(View.VISIBLE);
                    }
                });

                handAnimator4.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.layoutCasinoMcq.card2Layout.setVisibility(View.VISIBLE);
                    }
                });

                handAnimator6.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.layoutCasinoMcq.card3Layout.setVisibility(View.VISIBLE);
                    }
                });

                // The end of the last deal move hands control to the flip chain, which eventually
                // enables taps.
                handAnimator8.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.layoutCasinoMcq.card4Layout.setVisibility(View.VISIBLE);
                        flipCard1();
                    }
                });


                oa2.setInterpolator(new FastOutSlowInInterpolator());
                tableAnimator.setInterpolator(new FastOutSlowInInterpolator());

                // The table slides in only for the first question. The question holder slide still
                // runs on every question, because the after(oa2) call below adds it to the set
                // either way.
                if (currentQuestionIndex == 0) {
                    aniSet.play(oa2).with(tableAnimator);
                }
                // The resulting order is: question holder (1000 ms), then four 700 ms hand moves
                // to cards 1 to 4, then the 700 ms drop. On the first question, the table rises
                // alongside the question holder.
                aniSet.play(handAnimator).with(handAnimator2);
                aniSet.play(handAnimator).after(oa2);
                aniSet.play(handAnimator3).with(handAnimator4);
                aniSet.play(handAnimator3).after(handAnimator);
                aniSet.play(handAnimator5).with(handAnimator6);
                aniSet.play(handAnimator5).after(handAnimator3);
                aniSet.play(handAnimator7).with(handAnimator8);
                aniSet.play(handAnimator7).after(handAnimator5);
                aniSet.play(handAnimator9).after(handAnimator7);
                aniSet.start();
            }
        };
        binding.layoutCasinoMcq.card1Layout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Tracks which of the two header images is showing so each tick can switch to the other.
     */
    boolean imageStateOne =false;
    /**
     * Switches the header image every 500 ms and reposts itself after each switch, so one call
     * from setFragmentData keeps it running for as long as posted runnables are delivered to the
     * header view.
     */
    public void changeQuestionImagePeriodic() {
        binding.questionHolderImage.postDelayed(() -> {
            if(imageStateOne) {
                Utility.loadImage(this,binding.questionHolderImage, R.drawable.casinoheader);
                imageStateOne = false;

            } else {
                Utility.loadImage(this,binding.questionHolderImage, R.drawable.casinoheader1);
                imageStateOne = true;
            }
            changeQuestionImagePeriodic();
        }, 500);
    }

    /**
     * The sheet stays until its click listener fires; dismissing it that way continues with
     * isAnswerBottomSheetShown set to true, which shortens the exit delay to 200 ms.
     */
    private void showExplanationBottomSheet(final boolean execute, @NonNull final OnMoveOnToNextQuestionListener onMoveOnToNextQuestionListener) {
        ExplanationBottomSheet bottomSheet = ExplanationBottomSheet.newInstance(execute);
        bottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
        bottomSheet.setOnClickListener(view -> {
            bottomSheet.dismiss();
            onMoveOnToNextQuestionListener.onMoveOnToNextQuestion(execute, true);
        });
        bottomSheet.show(getChildFragmentManager(), "Explanation Dialog");
    }

    public void showExplanationBeforeMovingOn(final boolean execute, @NonNull final OnMoveOnToNextQuestionListener onMoveOnToNextQuestionListener) {
        // The view model decides from the result and the explanation text. If no sheet is wanted,
        // the move-on callback runs at once with isAnswerBottomSheetShown false.
        if (viewModel.getValue().shouldShowExplanation(execute, quizUpQuestionItem.getExplanation())) {
            showExplanationWithDelay(execute, onMoveOnToNextQuestionListener);
        } else {
            onMoveOnToNextQuestionListener.onMoveOnToNextQuestion(execute, false);
        }
    }

    private void showExplanationWithDelay(final boolean execute, @NonNull final OnMoveOnToNextQuestionListener onMoveOnToNextQuestionListener) {
        // The sheet waits 1000 ms so the card result and its 400 ms fade-in are seen first.
        binding.questionHolder.postDelayed(() -> showExplanationBottomSheet(execute, onMoveOnToNextQuestionListener), 1000);
    }

    /**
     * Callback that carries the answer result and whether an explanation sheet was shown, which
     * beginAnimationToMoveToNextQuestion uses to choose its start delay.
     */
    public interface OnMoveOnToNextQuestionListener {

        void onMoveOnToNextQuestion(boolean execute, boolean isAnswerBottomSheetShown);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the parent reference so a delayed callback that arrives after detaching does
        // nothing.
        onDoneListener = null;
    }
}
