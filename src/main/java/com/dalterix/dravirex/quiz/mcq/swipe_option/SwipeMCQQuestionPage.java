/*
 * Shows one multiple-choice question whose answer is picked by dragging a thumb along an option
 * card, not by tapping it. onCreateView reads the current question from the shared quiz view
 * model, fills up to four option cards and gives each thumb a ThumbTouchListener; taps only show a
 * hint toast. A drag released past a card's midpoint calls onOptionSwipe, which locks out further
 * answers, saves the result through the view model and runs the correct or wrong feedback. Each
 * path ends either in an explanation sheet or in a call to the parent's onCurrentQuestionEnd,
 * posted on the shared Handler whose pending callbacks are cleared in onDetach.
 */
package com.dalterix.dravirex.quiz.mcq.swipe_option;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentSwipeOptionMcqBinding;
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

import kotlin.Lazy;

import timber.log.Timber;

public class SwipeMCQQuestionPage extends Fragment implements OptionSwipeListener {

  private FragmentSwipeOptionMcqBinding binding;

  private QuizUpQuestionItem quizUpQuestionItem;

  /**
   * Set once in selectTextAnswer and never reset, so only the first completed swipe on this page
   * is scored.
   */
  private boolean isAnswerSelected = false;
  /**
   * Lazily resolved view model shared with the hosting fragments; the question index, quiz data,
   * app config, answer saving and explanation rules all come from it.
   */
  private Lazy<BaseQuizHostFragmentViewModel> viewModel =
          KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
  /**
   * Created in onCreateView; every delayed step is posted here so onDetach can cancel them all in
   * one call.
   */
  Handler handler;
  private OnFragmentInteractionListener onDoneListener;
  /**
   * Tapping a card never answers; it only tells the user to swipe instead.
   */
  private View.OnClickListener optionClickListener = v -> Utility.showToast(getActivity(),
          getString(R.string.swipe_the_right_answer),
          Toast.LENGTH_SHORT
  );

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_swipe_option_mcq,
            container,
            false
    );
    handler = new Handler();
    Utility.loadImage(this, binding.getRoot(), R.drawable.basic_mcq_swipe_option_bg);

    // The index is only read here; the host increments it before creating this page, so it points
    // at the question to show.
    int position = viewModel.getValue().getCurrentQuestionIndex();
    quizUpQuestionItem = viewModel.getValue()
            .getQuizPojo(QuizUpLevel.class).getQuizUpQuestionItems()
            .get(position);

    // A parent that does not implement the interface throws ClassCastException here; a null parent
    // leaves the listener null, and moveToNextFragmentWithDelay then does nothing.
    this.onDoneListener = (OnFragmentInteractionListener) getParentFragment();
    setTextQuestionAndQuizImage();

    setTextOptions();
    return binding.getRoot();
  }

  /**
   * Loads the question image through FileLoader into "quiz/image/" and hands the file to Glide, or
   * shrinks the icon to 64dp when there is no URL; the question text is hidden when null or empty.
   */
  private void setTextQuestionAndQuizImage() {
    if (!TextUtils.isEmpty(quizUpQuestionItem.getQuestion_image_url())) {
      FileLoader.with(getContext())
              .load(quizUpQuestionItem.getQuestion_image_url())
              .fromDirectory("quiz/image/", 1)
              .asFile(new FileRequestListener<File>() {
                @Override
                public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                  // The load may finish after the fragment is detached; with no context there is
                  // nothing to draw into, so the result is dropped.
                  if (getContext() == null) {
                    return;
                  }
                  Glide.with(SwipeMCQQuestionPage.this).load(response.getBody()).into(binding.questionIcon);
                }

                @Override
                public void onError(FileLoadRequest request, Throwable t) {
                  // Failures are only logged, and the icon keeps its laid-out size with no image.
                  Timber.d(t);
                }
              });
    } else {
      ViewGroup.LayoutParams params = binding.questionIcon.getLayoutParams();
      params.height = Utility.dpToPx(getContext(), 64);
      binding.questionIcon.setLayoutParams(params);
    }

    // equalsIgnoreCase("") here is just an emptiness check.
    if (quizUpQuestionItem.getQuestion() != null
            && !quizUpQuestionItem.getQuestion().equalsIgnoreCase("")) {
      binding.questionText.setText(quizUpQuestionItem.getQuestion());
    } else {
      binding.questionText.setVisibility(View.GONE);
    }
  }

  /**
   * Choice i (0-based) goes to card i+1 and its thumb listener gets tag i+1, matching the 1-based
   * getAnswer(). With two choices, for example, cards 3 and 4 are hidden and cards 1 and 2 are
   * filled; choices past the fourth are never shown.
   */
  private void setTextOptions() {
    binding.question1Option4Card.setOnClickListener(optionClickListener);
    binding.question1Option3Card.setOnClickListener(optionClickListener);
    binding.question1Option2Card.setOnClickListener(optionClickListener);
    binding.question1Option1Card.setOnClickListener(optionClickListener);

    if (quizUpQuestionItem.getQuizUpChoices().size() > 3) {
      TextView textView = binding.question1Option4Card.findViewById(R.id.text);
      View thumbView = binding.question1Option4Card.findViewById(R.id.thumb_view);
      textView.setText(quizUpQuestionItem.getQuizUpChoices().get(3).getOption());
      // The tag number passed here is later used to find the card by its string view tag, so the
      // layout's card tags must be "1" to "4" in the same order.
      thumbView.setOnTouchListener(new ThumbTouchListener(4, textView, this));
    } else {
      binding.question1Option4Card.setVisibility(View.GONE);
    }
    if (quizUpQuestionItem.getQuizUpChoices().size() > 2) {
      TextView textView = binding.question1Option3Card.findViewById(R.id.text);
      textView.setText(quizUpQuestionItem.getQuizUpChoices().get(2).getOption());
      View thumbView = binding.question1Option3Card.findViewById(R.id.thumb_view);
      thumbView.setOnTouchListener(new ThumbTouchListener(3, textView, this));
    } else {
      binding.question1Option3Card.setVisibility(View.GONE);
    }
    if (quizUpQuestionItem.getQuizUpChoices().size() > 1) {
      TextView textView = binding.question1Option2Card.findViewById(R.id.text);
      textView.setText(quizUpQuestionItem.getQuizUpChoices().get(1).getOption());
      View thumbView = binding.question1Option2Card.findViewById(R.id.thumb_view);
      thumbView.setOnTouchListener(new ThumbTouchListener(2, textView, this));
    } else {
      binding.question1Option2Card.setVisibility(View.GONE);
    }
    if (quizUpQuestionItem.getQuizUpChoices().size() > 0) {
      TextView textView = binding.question1Option1Card.findViewById(R.id.text);
      textView.setText(quizUpQuestionItem.getQuizUpChoices().get(0).getOption());
      View thumbView = binding.question1Option1Card.findViewById(R.id.thumb_view);
      thumbView.setOnTouchListener(new ThumbTouchListener(1, textView, this));
    } else {
      binding.question1Option1Card.setVisibility(View.GONE);
    }
  }

  /**
   * The card is found again by its string tag anywhere in the page view; any swipe after the first
   * answer is ignored.
   */
  @Override
  public void onOptionSwipe(View optionView, int tag) {
    if (isAnswerSelected) return;
    View thumbView = getView().findViewWithTag(String.valueOf(tag));
    selectTextAnswer(thumbView);
  }

  /**
   * Tag 3 selects choice index 2 and is correct only when getAnswer() is 3; the result is saved as
   * "correct" with 1 or "incorrect" with 0 before the feedback runs.
   */
  public void selectTextAnswer(View view) {
    isAnswerSelected = true;
    // The view tag must be a numeric string; anything else throws NumberFormatException.
    int tag = Integer.parseInt(String.valueOf(view.getTag()));
    String selectedAnswer = quizUpQuestionItem.getQuizUpChoices().get(tag - 1).getOption();
    ((ImageView) view.findViewById(R.id.thumb_view)).setImageDrawable(null);
    if (tag == quizUpQuestionItem.getAnswer()) {
      onCorrectAnswer(view, true);
      viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), tag, selectedAnswer, "correct", 1);
    } else {
      onWrongAnswer(view, true);
      viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), tag, selectedAnswer, "incorrect", 0);
    }
  }

  /**
   * With answer status enabled the card turns green and pulses, and the next step waits for the
   * pulse to end; otherwise the page advances after 300ms with no feedback and no explanation.
   */
  private void onCorrectAnswer(View view, boolean show_image) {
    if (viewModel.getValue().getAppConfig().answerStatusEnabled) {
      ((CardView) view).setCardBackgroundColor(getResources().getColor(R.color.correct_green));
      view.findViewById(R.id.text).setBackground(null);
      // Only choice type 0 switches the text to white on the green card.
      if (quizUpQuestionItem.getChoice_type() == 0) {
        ((TextView) view.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.white));
      }


      // One reverse repeat makes the card grow to 1.04 over 300ms and shrink back over another
      // 300ms.
      ObjectAnimator pulseAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
              PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f),
              PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f));
      pulseAnimation.setRepeatCount(1);
      pulseAnimation.setRepeatMode(ValueAnimator.REVERSE);
      pulseAnimation.setDuration(300);
      pulseAnimation.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // The page may be gone by the time the pulse ends, so nothing more is done then.
          if (getActivity() == null)
            return;
          BaseQuizHostFragmentViewModel viewModel = SwipeMCQQuestionPage.this.viewModel.getValue();
          // true marks this as the correctly answered case for the explanation rule.
          if (viewModel.shouldShowExplanation(true, quizUpQuestionItem.getExplanation())) {
            showExplanationBottomSheet(true);
          } else {
            moveToNextFragmentWithDelay(100);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

  }

});
      pulseAnimation.start();

    } else {
      moveToNextFragmentWithDelay(300);
    }
  }

  /**
   * When show_correct is 0 there is no red feedback and the page moves on after 300ms; otherwise
   * the card turns red and shakes, and the next step runs 300ms after the shake ends.
   */
  private void onWrongAnswer(View view, boolean show_image) {
    if (viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() == 0) {
      handler.postDelayed(() -> showCorrectAnswerAndExplanationIfRequired(), 300);
      return;
    }
    ((CardView) view).setCardBackgroundColor(getResources().getColor(R.color.red));
    view.findViewById(R.id.text).setBackground(null);
    if (quizUpQuestionItem.getChoice_type() == 0) {
      ((TextView) view.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.white));
    }
    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
    view.startAnimation(shake);
    shake.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        handler.postDelayed(() -> showCorrectAnswerAndExplanationIfRequired(),
            300);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

  }

  /**
   * When show_correct is 2 the correct card is also turned green, with white text for every choice
   * type except 1; then the explanation sheet is shown or the page advances after 300ms.
   */
  final void showCorrectAnswerAndExplanationIfRequired() {
    if (this.viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct() == 2) {
      CardView correctOption = selectCorrectOption();
      if (correctOption != null) {
        correctOption.setCardBackgroundColor(getResources().getColor(R.color.correct_green));
        if (quizUpQuestionItem.getChoice_type() != 1) {
          ((TextView) correctOption.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.white));
        }
      }
    }
    if (this.viewModel.getValue().shouldShowExplanation(false, quizUpQuestionItem.getExplanation())) {
      showExplanationBottomSheet(false);
    } else {
      moveToNextFragmentWithDelay(300);
    }
  }

  /**
   * Posted on the handler so onDetach can cancel a pending advance; the listener is checked
   * because onDetach clears it.
   */
  private void moveToNextFragmentWithDelay(int delayMs) {
    handler.postDelayed(() -> {

      if (onDoneListener != null) {
        onDoneListener.onCurrentQuestionEnd();
      }
    }, delayMs);
  }

  /**
   * Drags the thumb sideways within the option text view and reveals the text's ClipDrawable
   * background in proportion, snapping to one end on release. The text view's background must be a
   * ClipDrawable or the constructor throws ClassCastException.
   */
  private static class ThumbTouchListener implements View.OnTouchListener {

    private TextView optionView;
    private OptionSwipeListener optionSwipeListener;
    private ClipDrawable swipeDrawable;
    /**
     * 10000 is the full drawable level, at which a ClipDrawable is shown whole.
     */
    private final int MAX_LEVEL = 10000;
    private int tag;

    public ThumbTouchListener(int tag, TextView optionView, OptionSwipeListener optionSwipeListener) {
      this.optionView = optionView;
      this.tag = tag;
      this.optionSwipeListener = optionSwipeListener;
      this.swipeDrawable = (ClipDrawable) optionView.getBackground();
    }

    /**
     * Recomputed on every move and reset on each new touch.
     */
    private boolean beyondRight, beyondLeft;
    private int level;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Keeps parent views such as a scroll container from taking over the horizontal drag.
      v.getParent().requestDisallowInterceptTouchEvent(true);
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          beyondRight = false;
          beyondLeft = false;
          return true;
        case MotionEvent.ACTION_MOVE:
          // event.getX() is relative to the thumb, so adding v.getX() gives the finger's position
          // in the parent; right means the thumb would pass the text's width, left means the
          // finger is left of the text's left edge.
          beyondRight = v.getX() + v.getWidth() + event.getX() > optionView.getWidth();
          beyondLeft = !(v.getX() + event.getX() >= optionView.getX());
          if (beyondLeft || beyondRight) {
            if (beyondRight) {
              // Pins the thumb to the right end without changing the clip level, which keeps its
              // last in-bounds value.
              v.setX(optionView.getWidth() - v.getWidth() + optionView.getX());
              optionView.setTextColor(Color.WHITE);
            } else {
              v.setX(optionView.getX());
              optionView.setTextColor(Color.BLACK);
            }
          } else {
            v.setX(event.getX() + v.getX() + optionView.getX());
            // Level follows the thumb's centre: a 100px thumb at x 200 on a 1000px text gives (200
            // + 50) * 10000 / 1000 = 2500, a quarter revealed.
            level = (int)((v.getX() + v.getWidth() / 2) * MAX_LEVEL / optionView.getWidth());
            swipeDrawable.setLevel(level);
            optionView.setTextColor(Color.WHITE);
          }
          return true;
        case MotionEvent.ACTION_UP:
          // A release counts only when the thumb's centre reaches half the text width: for a
          // 1000px text at x 0 and a 100px thumb, x 420 gives centre 470 and snaps back, while x
          // 460 gives 510 and counts as a swipe.
          if (optionView.getX() + v.getX() + (v.getWidth() / 2) < optionView.getWidth() / 2) {
            optionView.setTextColor(Color.BLACK);
            v.setX(optionView.getX());
            swipeDrawable.setLevel(0);
          } else {
            optionView.setTextColor(Color.WHITE);
            v.setX(optionView.getX() + optionView.getWidth() - v.getWidth());
            swipeDrawable.setLevel(MAX_LEVEL);
            // Every release past the midpoint reports a swipe; the page itself ignores repeats.
            if (optionSwipeListener != null) {
              optionSwipeListener.onOptionSwipe(optionView, tag);
            }
          }
          return true;
      }
      // Other actions, such as cancel, are consumed without moving the thumb.
      return true;
    }
  }

  /**
   * Maps the 1-based answer to its card; any other value returns null, which the caller checks.
   */
  private CardView selectCorrectOption() {
    CardView correctOption = null;
    switch (quizUpQuestionItem.getAnswer()) {
      case 1:
        correctOption = binding.question1Option1Card;
        break;
      case 2:
        correctOption = binding.question1Option2Card;
        break;
      case 3:
        correctOption = binding.question1Option3Card;
        break;
      case 4:
        correctOption = binding.question1Option4Card;
        break;
    }

    return correctOption;

  }

  /**
   * The sheet's button dismisses it and advances after 200ms, so with an explanation the next
   * question waits for the user.
   */
  private void showExplanationBottomSheet(boolean answerCorrectly) {
    final ExplanationBottomSheet explanationBottomSheet = ExplanationBottomSheet.newInstance(answerCorrectly);
    explanationBottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
    explanationBottomSheet.setOnClickListener(v -> {
      explanationBottomSheet.dismiss();
      moveToNextFragmentWithDelay(200);
    });
    explanationBottomSheet.show(getFragmentManager(), "Explanation Dialog");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops every pending delayed step so none runs after detach, then clears the listener as
    // well.
    handler.removeCallbacksAndMessages(null);
    this.onDoneListener = null;
  }
}
