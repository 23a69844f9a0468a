/*
 * Shows one pick-X question as a hexagon grid of option slots and lets the user toggle exactly
 * select_count of them. It then reveals which picks were right or wrong with staggered animations
 * and saves the picks through the view model. Each slot is an Options holder of its text, button
 * image and correct and wrong marks; fullOptionList fixes slot order, which matches the question's
 * option order by index, and selectedOptionList holds the chosen holders. The continue button is
 * pressed twice: first to reveal results, then to tell the parent fragment the question is over,
 * and the selected flag set on reveal freezes further taps.
 */
package com.dalterix.dravirex.quiz.pick5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentPick5Binding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.Pick5OptionItem;
import com.dravirex.viewmodel.pojo.Pick5QuestionMeta;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public class Pick5QuestionFragment extends Fragment {

    /**
     * Runs the delayed reveal steps; its pending posts are cleared in onDetach.
     */
    private Handler handler;
    private Pick5QuestionMeta quizQuestionItem;
    /**
     * Picked slots in tap order; holders are compared by identity since Options does not override
     * equals.
     */
    private ArrayList<Options> selectedOptionList;
    private ArrayList<Options> fullOptionList;
    /**
     * Becomes true when results are revealed, after which taps are ignored and the continue button
     * ends the question.
     */
    private boolean selected = false;
    private OnFragmentInteractionListener onDoneListener;
    private FragmentPick5Binding binding;
    /**
     * A Kotlin Lazy, so the view model is resolved on the first getValue, which happens in
     * showAnswerResult.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel;

    public static Fragment newInstance(Pick5QuestionMeta questionItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("quiz", questionItem);
        Pick5QuestionFragment fragment = new Pick5QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public Pick5QuestionFragment() {
        handler = new Handler();
        viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_5, container, false);
        Utility.loadImage(this, binding.getRoot(), R.drawable.bg_hexagon);
        quizQuestionItem = (Pick5QuestionMeta) getArguments().getSerializable("quiz");
        // The parent must implement OnFragmentInteractionListener or this cast throws; with no
        // parent fragment it is null, which the continue handler checks.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        setQuestion();
        setOptions();
        return binding.getRoot();
    }

    private void setQuestion() {
        binding.pick5Question.setText(quizQuestionItem.getQuestion());
        // Continue is enabled only once select_count options are picked (see setTapCountText); the
        // first press relabels and reveals, the second disables the button so the end is signalled
        // once.
        binding.pick5Continue.setOnClickListener(v -> {
            if (selected) {
                v.setEnabled(false);
                if (onDoneListener != null)
                    onDoneListener.onCurrentQuestionEnd();
            } else {
                ((Button) v).setText(R.string.continue_big);
                showAnswerResult();
            }
        });
    }

    private void setOptions() {
        selectedOptionList = new ArrayList<>();
        fullOptionList = new ArrayList<>();
        // The four corner slots are always used, in this order; the number of option items decides
        // which middle slots are added or hidden.
        fullOptionList.add(new Options(binding.textTopLeft, binding.buttonTopLeft, binding.correctTopLeft, binding.wrongTopLeft));
        fullOptionList.add(new Options(binding.textBottomLeft, binding.buttonBottomLeft, binding.correctBottomLeft, binding.wrongBottomLeft));
        fullOptionList.add(new Options(binding.textTopRight, binding.buttonTopRight, binding.correctTopRight, binding.wrongTopRight));
        fullOptionList.add(new Options(binding.textBottomRight, binding.buttonBottomRight, binding.correctBottomRight, binding.wrongBottomRight));
        // Example: 6 items give TL, BL, TR, BR, Top, Bottom, so item 4 lands on Top and the center
        // slot is hidden; 5 items hide Top and Bottom and use Center; any other count keeps only
        // the corners.
        if (quizQuestionItem.getPick5OptionItems().size() == 5) {
            ((View) (binding.buttonTop.getParent())).setVisibility(View.GONE);
            ((View) (binding.buttonBottom.getParent())).setVisibility(View.GONE);
            fullOptionList.add(new Options(binding.textCenter, binding.buttonCenter, binding.correctCenter, binding.wrongCenter));
        } else if (quizQuestionItem.getPick5OptionItems().size() == 6) {
            ((View) (binding.textCenter.getParent())).setVisibility(View.GONE);
            fullOptionList.add(new Options(binding.textTop, binding.buttonTop, binding.correctTop, binding.wrongTop));
            fullOptionList.add(new Options(binding.textBottom, binding.buttonBottom, binding.correctBottom, binding.wrongBottom));
        } else if (quizQuestionItem.getPick5OptionItems().size() == 7) {
            fullOptionList.add(new Options(binding.textCenter, binding.buttonCenter, binding.correctCenter, binding.wrongCenter));
            fullOptionList.add(new Options(binding.textTop, binding.buttonTop, binding.correctTop, binding.wrongTop));
            fullOptionList.add(new Options(binding.textBottom, binding.buttonBottom, binding.correctBottom, binding.wrongBottom));
        } else {
            ((View) (binding.buttonCenter.getParent())).setVisibility(View.GONE);
            ((View) (binding.buttonTop.getParent())).setVisibility(View.GONE);
            ((View) (binding.buttonBottom.getParent())).setVisibility(View.GONE);
        }
        // Bounded by both lists, so items past the available slots are dropped and with fewer than
        // four items some corners get no text or listener; every tappable slot index thus stays
        // inside the item list.
        for (int i = 0; i < quizQuestionItem.getPick5OptionItems().size() && i < fullOptionList.size(); i++) {
            fullOptionList.get(i).text.setText(quizQuestionItem.getPick5OptionItems().get(i).getText());
            fullOptionList.get(i).image.setOnClickListener(onTap);
        }
        setTapCountText();
    }

    /**
     * Maps the tapped view to its slot by view id, then toggles it: a picked slot is unpicked, an
     * unpicked one is added only while under select_count, and a tap at the limit shakes the
     * counter instead.
     */
    private View.OnClickListener onTap = v -> {
        if (selected)
            return;
        int pos = -1;
        for (int i = 0; i < fullOptionList.size(); i++) {
            if (v.getId() == fullOptionList.get(i).image.getId()) {
                pos = i;
                break;
            }
        }
        // pos stays -1 for a view not found in fullOptionList, and nothing changes.
        if (pos != -1) {
            if (selectedOptionList.contains(fullOptionList.get(pos))) {
                selectedOptionList.remove(fullOptionList.get(pos));
                setSelectedStateForOption(false, fullOptionList.get(pos).image);
                setTextColor(false, fullOptionList.get(pos).text);
            } else if (selectedOptionList.size() < quizQuestionItem.getSelect_count()) {
                selectedOptionList.add(fullOptionList.get(pos));
                setSelectedStateForOption(true, fullOptionList.get(pos).image);
                setTextColor(true, fullOptionList.get(pos).text);
            } else {
                Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);
                binding.pick5TapCount.startAnimation(startAnimation);
            }
            setTapCountText();
        }
    };

    public void setTapCountText() {
        // Shows progress as picked/required, for example "2/3".
        binding.pick5TapCount.setText(selectedOptionList.size() + "/" + quizQuestionItem.getSelect_count());
        boolean check = selectedOptionList.size() == quizQuestionItem.getSelect_count();
        // Enabled only on an exact match, so fewer picks keep continue disabled.
        binding.pick5Continue.setEnabled(check);
    }

    /**
     * Holder for one slot's views; its index in fullOptionList matches its option item index.
     */
    class Options {
        TextView text;
        ImageView image;
        ImageView correct, wrong;

        Options(TextView text, ImageView image, ImageView correct, ImageView wrong) {
            this.text = text;
            this.image = image;
            this.correct = correct;
            this.wrong = wrong;
        }
    }

    /**
     * Walks slots in grid order, scheduling one animation per picked slot 400 ms apart. Example:
     * select_count 2 with slots 1 (right) and 3 (wrong) picked gives posts at 0 and 400 ms,
     * answers [2, 4], words ["correct", "incorrect"] and 1 correct; slot 3 has delay index 1,
     * equal to size minus 1, so it is last and starts showUnselectedCorrectAnswers.
     */
    public void showAnswerResult() {
        // Set first so taps stop and the next continue press ends the question.
        selected = true;
        int delay = 0;
        List<Integer> question_answers = new ArrayList<>();
        List<String> result_words = new ArrayList<>();

        int correct_options = 0;
        for (int i = 0; i < fullOptionList.size(); i++) {
            if (selectedOptionList.contains(fullOptionList.get(i))) {
                // An answer value of 1 marks a right option.
                if (quizQuestionItem.getPick5OptionItems().get(i).getAnswer() == 1) {
                    correct_options++;
                    result_words.add("correct");
                    final int pos = i;
                    final int index_delay = delay;
                    handler.postDelayed(() -> animateCorrectAnswer(fullOptionList.get(pos).text, fullOptionList.get(pos).image, fullOptionList.get(pos).correct, index_delay == selectedOptionList.size() - 1), delay * 400);
                    delay += 1;
                } else {
                    result_words.add("incorrect");
                    final int pos = i;
                    final int index_delay = delay;
                    handler.postDelayed(() ->
                                    turnAndShowWrongAnswer(fullOptionList.get(pos).text, fullOptionList.get(pos).image,
                                            fullOptionList.get(pos).wrong, index_delay == selectedOptionList.size() - 1),
                            delay * 400);
                    delay += 1;
                }
                // Saved positions are 1-based slot indexes.
                question_answers.add(i + 1);
            }
        }
        // Saved at once, while the animations are still pending.
        viewModel.getValue().saveAnswers(quizQuestionItem.getQuestionId(), question_answers, result_words, correct_options);
    }

    /**
     * Runs after the last picked slot's animation and highlights each right option the user
     * missed, one every 400 ms in slot order, skipping any that fire after the fragment is
     * detached.
     */
    public void showUnselectedCorrectAnswers() {
        int delay = 0;
        for (int i = 0; i < fullOptionList.size() && i < quizQuestionItem.getPick5OptionItems().size(); i++) {
            if (!selectedOptionList.contains(fullOptionList.get(i)) && quizQuestionItem.getPick5OptionItems().get(i).getAnswer() == 1) {
                final int pos = i;
                handler.postDelayed(() -> {
                    if (getActivity() == null)
                        return;
                    animateUnselectedAnswer(fullOptionList.get(pos).text, fullOptionList.get(pos).image);
                }, delay * 400);
                delay += 1;
            }
        }
    }

    /**
     * Pulses the slot's parent to 1.1 scale and back (200 ms each way), then paints it correct and
     * fades in the check mark; the last item chains on to the missed-answer reveal.
     */
    private void animateCorrectAnswer(TextView text, ImageView image, ImageView correctImage, boolean last_item) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(((View) (image.getParent())), new PropertyValuesHolder[]{p1, p2});
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The handler and animator can outlive the fragment's attachment, and without it
                // getContext would be null for the colour calls below.
                if (getActivity() == null)
                    return;
                setOptionColor(true, image);
                setTextColor(true, text);
                correctImage.animate().alpha(1f).setDuration(10);
                if (last_item)
                    showUnselectedCorrectAnswers();
            }
        });
        animator.start();
    }

    /**
     * Same pulse as a correct pick, but it only colours the slot correct, with no mark.
     */
    private void animateUnselectedAnswer(TextView text, ImageView image) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(((View) (image.getParent())), new PropertyValuesHolder[]{p1, p2});
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null)
                    return;
                setOptionColor(true, image);
                setTextColor(true, text);
            }
        });
        animator.start();
    }

    /**
     * Same pulse, then paints the slot wrong and shows the wrong mark; the text still turns white
     * like any revealed pick.
     */
    public void turnAndShowWrongAnswer(TextView text, ImageView image, ImageView wrongImage, boolean last_item) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(((View) (image.getParent())), new PropertyValuesHolder[]{p1, p2});
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null)
                    return;
                setOptionColor(false, image);
                wrongImage.animate().alpha(1f).setDuration(10);
                setTextColor(true, text);
                if (last_item)
                    showUnselectedCorrectAnswers();
            }
        });
        animator.start();
    }

    /**
     * Picked slots use the selected hexagon, unpicked ones the plain one.
     */
    public void setSelectedStateForOption(boolean selected, ImageView image) {
        if (selected)
            Utility.loadImage(this, image, R.drawable.hexagon_selected);
        else
            Utility.loadImage(this, image, R.drawable.hexagon);
    }

    public void setOptionColor(boolean correct, ImageView image) {
        if (correct)
            Utility.loadImage(this, image, R.drawable.hexagon_correct);
        else
            Utility.loadImage(this, image, R.drawable.hexagon_wrong);
    }

    /**
     * White text for picked or revealed slots, black otherwise.
     */
    public void setTextColor(boolean selected, TextView text) {
        if (selected)
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        else
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    @Override
    public void onDetach() {
        // Drops any pending reveal posts so none run after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }
}
