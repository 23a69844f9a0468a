/*
 * Walks the user through a list of tasks, each a feedback form whose questions appear one per
 * ViewPager page. Dots stand for every question of every task. Manual swiping is off, so pages
 * move forward only when an EventSkipTask arrives, and that happens only between onStart and
 * onStop. After the last page of a task, the task is recorded through the view model, the adapter
 * is rebuilt with the next task's questions, and the dialog closes after the final task. Opening
 * and closing use a circular reveal, and dismiss runs the reverse animation before the dialog
 * itself is closed.
 */
package com.dalterix.dravirex.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.feedback.EventSkipTask;
import com.dalterix.dravirex.feedback.TaskViewpagerAdapter;
import com.dalterix.dravirex.view.CustomSwipeViewPager;
import com.dravirex.viewmodel.TaskDialogViewModel;
import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;
import com.dravirex.viewmodel.pojo.Task;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDialog extends DialogFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String ARG_TASK = "feedback_form";
    private static final String TAG = "TaskDialog";
    LinearLayout dotsLinearLayout;
    private CustomSwipeViewPager viewPager;
    private View view;
    private Handler handler;
    /**
     * One list object is reused for every task: it is cleared and refilled, and a new adapter is
     * built around it.
     */
    private List<FeedbackQuestionsPojo> questionsList = new ArrayList<>();
    private List<View> dotsView;
    private ArrayList<Task> tasksList;
    /**
     * Index into tasksList of the task being shown; once it reaches the list size, no more events
     * are handled.
     */
    private int curTask = 0;
    /**
     * The view model is created only on the first getValue call, in skipQuestion.
     */
    private Lazy<TaskDialogViewModel> viewModelLazy = KoinViewModelHelper.injectViewModel(TaskDialogViewModel.class, this);

    public TaskDialog() {
    }

    public static TaskDialog newInstance(ArrayList<Task> task) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        TaskDialog fragment = new TaskDialog();
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // dismiss.
        fragment.setCancelable(false);
        fragment.setStyle(
                DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        );
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_dialog, container, false);
        handler = new Handler();
        viewPager = view.findViewById(R.id.viewpager);
        dotsLinearLayout = view.findViewById(R.id.dots);
        // Task 0 is read at once, so the list must hold at least one task.
        tasksList = (ArrayList<Task>) getArguments().getSerializable(ARG_TASK);
        questionsList.addAll(tasksList.get(curTask).getForm().getQuestionsList());
        TaskViewpagerAdapter adapter = new TaskViewpagerAdapter(getChildFragmentManager(), questionsList);
        // With both swipe directions off, skipQuestion is the only thing that changes the page.
        viewPager.setLeft_swipe_enabled(false);
        viewPager.setRight_swipe_enabled(false);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        // The dots must exist before selectDot, which walks dotsView.
        setupDots();
        selectDot(0);
        return view;
    }


    // Circular reveal from the bottom centre when showing, reverse reveal then dismiss when hiding.
    private void revealShow(View dialogView, boolean b, final Dialog dialog) {
        // Before Lollipop there is no circular reveal, so the view is shown or the dialog closed
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (b) {
                dialogView.setVisibility(View.VISIBLE);
            } else {
                dialog.dismiss();
            }
            return;
        }
        // The centre is the bottom middle of the view.
        int cx = dialogView.getWidth() / 2;
        int cy = dialogView.getHeight();
        // The radius runs to a top corner: width 400 and height 300 give hypot(200, 300) ≈ 360.55,
        // truncated to 360.
        int finalRadius = (int) Math.hypot(dialogView.getWidth() / 2, (double) dialogView.getHeight());
        Animator anim;
        if (b) {
            anim = ViewAnimationUtils.createCircularReveal(dialogView, cx, cy, 0, finalRadius);
            // The reveal starts at radius 0, so making the view visible here does not show it
            // before the animation begins.
            dialogView.setVisibility(View.VISIBLE);
            anim.setDuration(400);
            anim.start();
        } else {
            anim = ViewAnimationUtils.createCircularReveal(dialogView, cx, cy, finalRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dialog.dismiss is called directly; this fragment's dismiss would start the
                    // hide animation again.
                    dialog.dismiss();
                    dialogView.setVisibility(View.INVISIBLE);
                }
            });
            anim.setDuration(400);
            anim.start();
        }

    }


    private void setupDots() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        dotsView = new ArrayList<>();
        // Dots cover all tasks: tasks with 3 and 2 questions give 5 dots.
        int allQuesSize = 0;
        for (int i = 0; i < tasksList.size(); i++) {
            allQuesSize += tasksList.get(i).getForm().getQuestionsList().size();
        }
        for (int i = 0; i < allQuesSize; i++) {
            View v = layoutInflater.inflate(R.layout.white_dot, dotsLinearLayout, false);
            dotsView.add(v);
            dotsLinearLayout.addView(v);
        }

    }

    /**
     * Marks exactly one dot as selected; an index outside the range clears them all.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dotsView.size(); i++) {
            if (i != index) {
                dotsView.get(i).setSelected(false);
            } else {
                dotsView.get(i).setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null removes every pending post, so a delayed reveal cannot run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            // The reveal starts 300 ms after the dialog appears and reads the view's width and
            // height at that time.
            handler.postDelayed(() -> revealShow(view, true, dialog), 300);
        });
        return dialog;
    }

    @Override
    public void dismiss() {
        // Without a dialog there is nothing to animate, so the normal dismiss runs.
        Dialog dialog = getDialog();
        if (dialog != null) {
            revealShow(view, false, getDialog());
        } else super.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position counts only within the current task, so it is turned into a dot index
        // across all tasks.
        selectDot(calculatePosition(position));
    }

    // Index of the question across all tasks, used to pick the dot.
    private int calculatePosition(int position) {
        int quesCount = 0;
        for (int i = 0; i < curTask; i++) {
            quesCount += tasksList.get(i).getForm().getQuestionsList().size();
        }
        quesCount += position;
        return quesCount;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means skip events reach this dialog only
        // while it is started.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipQuestion(EventSkipTask event) {
        // Stops more events from reading past the end of the list after the final task.
        if (curTask >= tasksList.size()) {
            return;
        }
        // True on the last page of the current task.
        if (viewPager.getCurrentItem() + 1 >= viewPager.getAdapter().getCount()) {
            // Stores the finished task's content id, content type and form id, with an empty
            // string and 0 as the last arguments.
            viewModelLazy.getValue().insertFormData(tasksList.get(curTask).getContentId(), tasksList.get(curTask).getContentType(), tasksList.get(curTask).getForm().getIdFeedbackForm(), "", 0);
            curTask++;
            // After the final task, dismiss plays the closing animation.
            if (curTask > tasksList.size() - 1) {
                dismiss();
            } else {
                questionsList.clear();
                questionsList.addAll(tasksList.get(curTask).getForm().getQuestionsList());
                // A new adapter is built for the refilled list, and the dot is set directly to the
                // new task's first question.
                TaskViewpagerAdapter adapter = new TaskViewpagerAdapter(getChildFragmentManager(), questionsList);
                viewPager.setAdapter(adapter);
                selectDot(calculatePosition(0));
            }
        } else {
            // Within a task, the event just moves to the next page, which triggers onPageSelected.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
