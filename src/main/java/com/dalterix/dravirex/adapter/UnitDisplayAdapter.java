/*
 * Turns each entry of unitList into a ViewPager page, choosing the fragment by the entry's runtime
 * class and, for content entries, by content_type and the voiceover flag. topicId, subTopicId and
 * courseId from the constructor go to the end-of-subtopic and feedback pages. Each fragment
 * getItem builds is also stored by position in dynamicFragmentsMap, which callers read through
 * getDynamicFragmentsMap. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page through getItem.
 */
package com.dalterix.dravirex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalterix.dravirex.content.active_content.ActiveContentFactory;
import com.dalterix.dravirex.content.fragments.FragmentPdf;
import com.dalterix.dravirex.content.fragments.FragmentPoster;
import com.dalterix.dravirex.content.fragments.FragmentPosterTTS;
import com.dalterix.dravirex.content.fragments.FragmentSpeciality;
import com.dalterix.dravirex.content.fragments.FragmentSubTopicEnd;
import com.dalterix.dravirex.content.fragments.FragmentWebLink;
import com.dalterix.dravirex.feedback.FeedbackHostFragment;
import com.dalterix.dravirex.fragments.EmptyUnitFragment;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;
import com.dravirex.viewmodel.pojo.ContentPdfPojo;
import com.dravirex.viewmodel.pojo.ContentPojo;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;
import com.dravirex.viewmodel.pojo.ContentUnitPojo;
import com.dravirex.viewmodel.pojo.EmptyUnitPojo;
import com.dravirex.viewmodel.pojo.FeedbackFormPojo;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.UnitEndPojo;
import com.dravirex.viewmodel.pojo.WebLinkPojo;

import java.util.List;
import java.util.WeakHashMap;

public class UnitDisplayAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "UnitDisplayAdapter";
    /**
     * Read live by getCount and getItem, so the list must not change without a
     * notifyDataSetChanged call.
     */
    private final List<Object> unitList;
    private final int topicId;
    private int subTopicId;
    private int courseId;
    /**
     * Holds the latest fragment getItem created for each position; the keys are weak and an entry
     * exists only after getItem has run for that position.
     */
    private WeakHashMap<Integer, Fragment> dynamicFragmentsMap;
    /**
     * Chooses between the TTS and plain poster fragments for poster content.
     */
    private boolean isVoiceoverEnabled;

    public UnitDisplayAdapter(FragmentManager fragmentManager, List<Object> unitList, int topicId, int subTopicId, int courseId, boolean isVoiceoverEnabled) {
        super(fragmentManager);
        this.unitList = unitList;
        dynamicFragmentsMap = new WeakHashMap<>();
        this.topicId = topicId;
        this.subTopicId = subTopicId;
        this.courseId = courseId;
        this.isVoiceoverEnabled = isVoiceoverEnabled;
    }

    @Override
    public Fragment getItem(int position) {

        // The instanceof checks run in this order and the first match wins.
        if (unitList.get(position) instanceof EmptyUnitPojo) {
            EmptyUnitFragment emptyUnitFragment = new EmptyUnitFragment();
            dynamicFragmentsMap.put(position, emptyUnitFragment);
            return emptyUnitFragment;
        } else if (unitList.get(position) instanceof UnitEndPojo) {
            FragmentSubTopicEnd fragmentSubTopicEnd = FragmentSubTopicEnd.newInstance(topicId, subTopicId, courseId);
            dynamicFragmentsMap.put(position, fragmentSubTopicEnd);
            return fragmentSubTopicEnd;
        } else if (unitList.get(position) instanceof ContentPojo) {
            ContentPojo contentPojo = (ContentPojo) unitList.get(position);
            Fragment fragment = null;
            // content_type has to match the entry's class: type 1 must be a ContentPostersPojo, 2
            // a ContentPdfPojo, 4 an ActiveContentPojo and 5 a WebLinkPojo, or the cast throws
            // ClassCastException. Any other value, or no fragment from the factory, shows an empty unit page.
            switch (contentPojo.getContent_type()) {
                case ContentUnitPojo.TYPE_POSTER:
                    if(isVoiceoverEnabled){
                        // Only the TTS variant is also given the page position.
                        fragment = FragmentPosterTTS.newInstance((ContentPostersPojo) contentPojo, position);
                    } else {
                        fragment = FragmentPoster.newInstance((ContentPostersPojo) contentPojo);
                    }
                    dynamicFragmentsMap.put(position, fragment);
                    break;
                case ContentUnitPojo.TYPE_PDF:
                    fragment = FragmentPdf.newInstance((ContentPdfPojo) contentPojo);
                    dynamicFragmentsMap.put(position, fragment);
                    break;
                case ContentUnitPojo.TYPE_SPECIALITY:
                    // Speciality content is passed on as the plain ContentPojo, without a cast.
                    fragment = FragmentSpeciality.newInstance(contentPojo);
                    dynamicFragmentsMap.put(position, fragment);
                    break;
                case ContentUnitPojo.TYPE_ACTIVE_CONTENT:
                    // The factory may return null, which falls through to the empty-page fallback
                    // below.
                    fragment = ActiveContentFactory.getFragment(((ActiveContentPojo) contentPojo));
                    dynamicFragmentsMap.put(position, fragment);
                    break;
                case ContentUnitPojo.TYPE_WEB_LINK:
                    fragment = FragmentWebLink.newInstance(((WebLinkPojo) contentPojo));
                    dynamicFragmentsMap.put(position, fragment);
                    break;
            }
            // Catches both an unhandled content_type, where no case ran, and a null from any of
            // the builders above.
            if (fragment == null) {
                fragment = new EmptyUnitFragment();
                dynamicFragmentsMap.put(position, fragment);
            }
            return fragment;
        } else if (unitList.get(position) instanceof QuizUnitPojo) {
            Fragment fragment = FragmentQuizLanding.newInstance((QuizUnitPojo)  unitList.get(position));
            dynamicFragmentsMap.put(position, fragment);
            return fragment;
        } else if (unitList.get(position) instanceof FeedbackFormPojo) {
            // The argument order here is form id, courseId, topicId, subTopicId, which differs
            // from the topicId, subTopicId, courseId order used for FragmentSubTopicEnd.
            Fragment fragment = FeedbackHostFragment.newInstance((((FeedbackFormPojo) unitList.get(position)).getIdFeedbackForm()), courseId, topicId, subTopicId);
            dynamicFragmentsMap.put(position, fragment);
            return fragment;
        }
        // An entry of any other class gets no fragment and no map entry.
        return null;
    }

    @Override
    public int getCount() {
        return unitList.size();
    }

    /**
     * Returns the adapter's own map, so callers see later updates and can change it.
     */
    public WeakHashMap<Integer, Fragment> getDynamicFragmentsMap() {
        return dynamicFragmentsMap;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop all current fragments and
        // call getItem again, which also refreshes dynamicFragmentsMap.
        return POSITION_NONE;
    }
}
