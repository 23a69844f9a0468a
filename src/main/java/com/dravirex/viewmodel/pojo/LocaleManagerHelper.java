/*
 * Static shortcuts that read and write the current language through the
 * DraviRexSharedPreferencesNew instance for the given context, so the language state lives in that
 * preferences store and not in this class.
 */
package com.dravirex.viewmodel.pojo;

import android.content.Context;

import com.dravirex.data.DraviRexSharedPreferencesNew;

public class LocaleManagerHelper {
    /**
     * Stores the numeric code and the name together in one call.
     */
    public static void setLanguage(Context context, int code, String name) {
        DraviRexSharedPreferencesNew.getInstance(context).setCurrentLanguage(code, name);
    }

    public static String getLanguage(Context context) {
        return DraviRexSharedPreferencesNew.getInstance(context).getCurrentLanguage();
    }

    public static boolean isDynamicLanguageUsed(Context context){
        return DraviRexSharedPreferencesNew.getInstance(context).isDynamicLanguageUsed();
    }
}
