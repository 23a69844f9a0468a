package com.dravirex.data;

import android.content.Context;

import com.dalterix.dravirex.events.WarnKillEvent;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.Utility;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers of the data layer. getProfileImageFile and isEmailValid hand on to the app's
 * CoreUtil.getProfileImageFile and Utility.isEmailValid.
 */
public class Utililty {

    public static File getProfileImageFile(Context context) {
        return CoreUtil.getProfileImageFile(context);
    }

    public static boolean isEmailValid(String email) {
        return Utility.isEmailValid(email);
    }

    /**
     * True when the stored kill flag is set, or when the warn flag is set and no warning was
     * shown today. The last warned date is the day of the month, as stored by BaseSyncActivity.
     * A true result is also posted as a sticky WarnKillEvent, which BaseSyncActivity answers with
     * the kill or warn dialog.
     */
    public static boolean checkKillAndWarnVersion(DraviRexSharedPreferencesNew sharedPref) {
        boolean killOrWarn = sharedPref.shouldKillApp()
                || sharedPref.shouldWarnApp() && sharedPref.getLastWarnedDate() != new GregorianCalendar().get(Calendar.DATE);
        if (killOrWarn)
            EventBus.getDefault().postSticky(new WarnKillEvent(sharedPref.shouldKillApp()));
        return killOrWarn;
    }
}
