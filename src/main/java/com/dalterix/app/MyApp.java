/*
 * Application subclass that wraps the base context through DraviRex.useDynamicLocale, installs
 * MultiDex once it is attached, and calls DraviRex.init on creation.
 */
package com.dalterix.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.dalterix.init.DraviRex;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(DraviRex.useDynamicLocale(context));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DraviRex.init(this);
    }
}
