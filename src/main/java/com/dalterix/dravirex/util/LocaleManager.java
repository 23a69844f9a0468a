/*
 * Returns a Context whose resources use the chosen language, but only when LocaleManagerHelper
 * reports that dynamic language is in use; otherwise the given context is returned unchanged.
 * setLocale reapplies the stored language, while setNewLocale first stores a new one. Callers must
 * use the returned context.
 */
package com.dalterix.dravirex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dravirex.viewmodel.pojo.LocaleManagerHelper;

import java.util.Locale;

public class LocaleManager  {
    public static Context setLocale(Context mContext) {
            if (LocaleManagerHelper.isDynamicLanguageUsed(mContext)) {
                return updateResources(mContext, getLanguage(mContext));
            } else
                return mContext;
    }

    public static Context setNewLocale(Context mContext, int languageCode, String language) {
            if (LocaleManagerHelper.isDynamicLanguageUsed(mContext)) {
                LocaleManagerHelper.setLanguage(mContext, languageCode, language);
                return updateResources(mContext, language);
            } else
                return mContext;
    }

    private static String getLanguage(Context mContext) {
        return LocaleManagerHelper.getLanguage(mContext);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the default Locale for the whole process, not only for the returned
        // context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // The configuration is copied, so the context passed in keeps its own; the new language is
        // only in the context that createConfigurationContext returns.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);

        context = context.createConfigurationContext(config);

        return context;

    }
}
