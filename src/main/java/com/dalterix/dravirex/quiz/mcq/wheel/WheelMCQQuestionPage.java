/*
 * Shows one wheel question inside a quiz host. It reads the serialized question from its arguments
 * and a view model from its grandparent fragment. It fills in the progress text, the optional
 * image and the question text, then passes the four options to WheelLayout. When the wheel reports
 * the result, the page saves the answer to the view model. It then shows an explanation sheet or
 * waits briefly before telling the parent fragment the question is over.
 */
package com.dalterix.dravirex.quiz.mcq.wheel;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.WheelsMcqQuestionBinding;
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
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

public class WheelMCQQuestionPage extends Fragment {
    private QuizUpQuestionItem quizUpQuestionItem;
    private WheelsMcqQuestionBinding binding;
    private OnFragmentInteractionListener onDoneListener;
    /**
     * Resolved lazily because the grandparent fragment is only reachable once this fragment is
     * attached; getValue() is first called in onCreateView.
     */
    private Lazy<BaseQuizHostFragmentViewModel> viewModel;

    public WheelMCQQuestionPage() {
        super();
        viewModel = KoinViewModelHelper.injectGrandparentFragmentViewModel(BaseQuizHostFragmentViewModel.class, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wheels_mcq_question, container, false);
        // Requires arguments holding a QuizUpQuestionItem under "question"; the parent fragment
        // must implement OnFragmentInteractionListener for the cast below.
        quizUpQuestionItem = (QuizUpQuestionItem) getArguments().getSerializable("question");
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        setFragmentData();

        return binding.getRoot();
    }

    private void setFragmentData() {
        int questionIndex = viewModel.getValue().getCurrentQuestionIndex();
        int totalQuestions = viewModel.getValue().getQuizPojo().getTotalNumberOfQuestions();
        // The stored index is 0-based; for example, index 2 of 10 questions is shown as 3 and 10
        // through the value_of_value format.
        binding.questionIndicatorText.setText(String.format(Locale.getDefault(), getString(R.string.value_of_value), questionIndex + 1, totalQuestions));
        setTextQuestionAndQuizImage();
    }

    private void setTextQuestionAndQuizImage() {
        if (!TextUtils.isEmpty(quizUpQuestionItem.getQuestion_image_url())) {
            // The image is downloaded into the "quiz/image/" directory first, and Glide then loads
            // the local file.
            FileLoader.with(getContext()).load(quizUpQuestionItem.getQuestion_image_url())
                    .fromDirectory("quiz/image/", 1)
                    .asFile(new FileRequestListener<File>() {
                        @Override
                        public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                            // The download callback can arrive after the fragment is detached;
                            // with no context, Glide and the binding are not touched.
                            if (getContext() == null) {
                                return;
                            }
                            Glide.with(WheelMCQQuestionPage.this).load(response.getBody()).into(binding.questionIcon);
                        }

                        @Override
                        public void onError(FileLoadRequest request, Throwable t) {

                        }
                    });
        } else {
            // With no image, the icon area is kept at a fixed 64 dp height.
            ViewGroup.LayoutParams imageParams = binding.questionIcon.getLayoutParams();
            imageParams.height = Utility.dpToPx(getContext(), 64);
            binding.questionIcon.setLayoutParams(imageParams);
        }
        // An empty or null question hides the text view, leaving only the image and the wheel.
        if (quizUpQuestionItem.getQuestion() != null && !quizUpQuestionItem.getQuestion().equalsIgnoreCase("")) {
            binding.questionText.setText(quizUpQuestionItem.getQuestion());
        } else {
            binding.questionText.setVisibility(View.GONE);
        }
        setupWheel();
    }

    private void setupWheel() {
        int showCorrectAnswer = viewModel.getValue().getQuizPojo(QuizUpLevel.class).getShow_correct();
        List<QuizUpChoices> answerItems = quizUpQuestionItem.getQuizUpChoices();
        // Reads choices 0 to 3, so the question needs at least four. The stored answer is 1-based
        // and the wheel expects 0-based; for example, answer 3 becomes index 2.
        binding.wheelOfFortune.setupOptions(answerItems.get(0).getOption(), answerItems.get(1).getOption(), answerItems.get(2).getOption(), answerItems.get(3).getOption(), quizUpQuestionItem.getAnswer() - 1, showCorrectAnswer, new WheelLayout.OnAnswerDeterminedListener() {
            @Override
            public void onAnswerDetermined(boolean answer, int index) {
                // A result that arrives after this page has left its parent is dropped without
                // being saved.
                if (getParentFragment() == null) {
                    return;
                }
                selectTextAnswer(answer);
                if (answer) {
                    // The wheel index is converted back to 1-based, and the choice text and score
                    // are saved: 1 for correct, 0 for incorrect.
                    viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), (index + 1), quizUpQuestionItem.getQuizUpChoices().get(index).getOption(), "correct", 1);
                } else {
                    viewModel.getValue().saveAnswers(quizUpQuestionItem.getQuestionId(), quizUpQuestionItem.getQuestion(), (index + 1), quizUpQuestionItem.getQuizUpChoices().get(index).getOption(), "incorrect", 0);
                }
            }

            @Override
            public void onAnswerClicked() {
            }
        });
    }

    public void selectTextAnswer(boolean correct) {
        if (viewModel.getValue().shouldShowExplanation(correct, quizUpQuestionItem.getExplanation())) {
            showExplanationBottomSheet(correct);
        } else {
            // With no explanation, the page waits 1500 ms after a correct answer and 500 ms after
            // a wrong one before moving on.
            moveToNextFragmentWithDelay(correct ? 1500 : 500);
        }
    }

    private void showExplanationBottomSheet(boolean correct) {
        ExplanationBottomSheet bottomSheet = ExplanationBottomSheet.newInstance(correct);
        bottomSheet.setExplanation(quizUpQuestionItem.getExplanation());
        // Closing the sheet with its button advances after a short 200 ms pause.
        bottomSheet.setOnClickListener(v -> {
            bottomSheet.dismiss();
            moveToNextFragmentWithDelay(200);
        });
        bottomSheet.show(getChildFragmentManager(), "Explanation Dialog");
    }

    private void moveToNextFragmentWithDelay(int delay) {
        // The Handler binds to the calling thread's looper. Both callers run from animator or
        // click callbacks, so the end callback runs on that UI thread.
        new Handler().postDelayed(() -> {
            if (onDoneListener != null) {
                onDoneListener.onCurrentQuestionEnd();
            }
        }, delay);
    }
}
