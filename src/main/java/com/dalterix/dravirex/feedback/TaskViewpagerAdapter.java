/*
 * Builds one TaskFragment page for each question in the list. Only the last page is told to hide
 * its Skip button.
 */
package com.dalterix.dravirex.feedback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravirex.viewmodel.pojo.FeedbackQuestionsPojo;

import java.util.List;

public class TaskViewpagerAdapter extends FragmentPagerAdapter {

    private List<FeedbackQuestionsPojo> questionsList;

    public TaskViewpagerAdapter(FragmentManager fm, List<FeedbackQuestionsPojo> questionsList) {
        super(fm);
        this.questionsList = questionsList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        if (questionsList != null) {
            return questionsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // With 5 questions, getCount() - 1 is 4, so only position 4 passes true and hides Skip.
        return TaskFragment.newInstance(questionsList.get(position), position == getCount() - 1);
    }
}
