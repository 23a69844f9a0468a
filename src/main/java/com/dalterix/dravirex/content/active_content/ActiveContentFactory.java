/*
 * Builds the fragment that renders one active-content item, choosing the fragment class from the
 * item's template type. Each branch calls that class's newInstance, which stores the item in the
 * fragment's arguments so that its bindData can read it back once its view exists.
 */
package com.dalterix.dravirex.content.active_content;

import android.support.v4.app.Fragment;

import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType1;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType2;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType2C;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType2D;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType3;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType4;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType5;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType6;
import com.dalterix.dravirex.content.active_content.fragment.FragmentActiveContentType7;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

public class ActiveContentFactory {

    /**
     * Several template types share one class: 5 and 10 both give Type5, 6 and 11 both give Type6,
     * 8 gives Type2C and 9 gives Type2D. A null item or an unmapped type (for example 12) returns
     * null, so callers must handle a missing fragment.
     */
    public static Fragment getFragment(ActiveContentPojo pojo) {
        if (pojo != null) {
            switch (pojo.getTemplateType()) {
                case 1: return FragmentActiveContentType1.newInstance(pojo);
                case 2: return FragmentActiveContentType2.newInstance(pojo);
                case 3: return FragmentActiveContentType3.newInstance(pojo);
                case 4: return FragmentActiveContentType4.newInstance(pojo);
                case 5:
                case 10: return FragmentActiveContentType5.newInstance(pojo);
                case 6:
                case 11: return FragmentActiveContentType6.newInstance(pojo);
                case 7: return FragmentActiveContentType7.newInstance(pojo);
                case 8: return FragmentActiveContentType2C.newInstance(pojo);
                case 9: return FragmentActiveContentType2D.newInstance(pojo);
                default: return null;
            }
        }
        return null;
    }

}
