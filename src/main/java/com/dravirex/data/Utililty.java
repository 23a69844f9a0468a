package com.dravirex.data;

import android.content.Context;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers of the data layer. getProfileImageFile and isEmailValid give the same results as
 * CoreUtil.getProfileImageFile and Utility.isEmailValid of the app, which this layer cannot reach.
 */
public class Utililty {

    private static final String PROFILE_IMAGE_PATH = "user_profile_image.jpg";

    public static File getProfileImageFile(Context context) {
        return new File(context.getFilesDir(), PROFILE_IMAGE_PATH);
    }

    public static boolean isEmailValid(String email) {
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.find();
    }

    /**
     * True when the stored kill flag is set, or when the warn flag is set and no warning was
     * shown today. The last warned date is the day of the month, as stored by BaseSyncActivity.
     */
    public static boolean checkKillAndWarnVersion(DraviRexSharedPreferencesNew sharedPref) {
        if (sharedPref.shouldKillApp())
            return true;
        return sharedPref.shouldWarnApp() && sharedPref.getLastWarnedDate() != new GregorianCalendar().get(Calendar.DATE);
    }
}
