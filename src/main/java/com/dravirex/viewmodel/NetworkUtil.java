package com.dravirex.viewmodel;

import android.content.Context;

import com.dalterix.dravirex.util.Utility;

/**
 * Tells whether the device has a connected network; hands on to Utility.isConnectedToInternet.
 */
public class NetworkUtil {

    private Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    public boolean isConnectedToTheInternet() {
        return Utility.isConnectedToInternet(context);
    }
}
