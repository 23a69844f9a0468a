/*
 * Shows the intro page of a video quiz: the heading and paragraph come from the VideoQuizPojo
 * argument, and the Next button hands control back to the parent fragment through
 * onCurrentQuestionEnd.
 */
package com.dalterix.dravirex.quiz.video_quiz;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.FragmentVideoQuizIntroBinding;
import com.dalterix.dravirex.quiz.OnFragmentInteractionListener;
import com.dravirex.viewmodel.pojo.VideoQuizPojo;

public class FragmentVideoQuizIntro extends Fragment implements View.OnClickListener{
    private static final String ARG_VIDEO_QUIZ = "video_quiz";
    private OnFragmentInteractionListener onDoneListener;

    public static FragmentVideoQuizIntro newInstance(VideoQuizPojo videoQuizPojo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO_QUIZ, videoQuizPojo);
        FragmentVideoQuizIntro fragment = new FragmentVideoQuizIntro();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate view for layout
        FragmentVideoQuizIntroBinding binding= DataBindingUtil.inflate(inflater, R.layout.fragment_video_quiz_intro, container, false);
        binding.btnNext.setOnClickListener(this);

        //get video quiz pojo
        VideoQuizPojo videoQuizPojo = (VideoQuizPojo) getArguments().getSerializable(ARG_VIDEO_QUIZ);
        // A null pojo leaves the title and paragraph as laid out, but the Next button still works.
        if(videoQuizPojo != null) {
            binding.tvTitle.setText(videoQuizPojo.introHeading);
            binding.tvParagraph.setText(videoQuizPojo.intro);
        }

        // A parent that does not implement the listener makes this cast throw; with no parent the
        // field is null and Next only disables itself.
        onDoneListener = (OnFragmentInteractionListener) getParentFragment();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_next){
            // The button is disabled before the callback so repeated taps cannot advance the host
            // more than once from the intro.
            v.setEnabled(false);
            if (onDoneListener != null) {
                onDoneListener.onCurrentQuestionEnd();
            }
        }
    }
}
