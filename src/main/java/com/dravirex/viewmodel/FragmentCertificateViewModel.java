/*
 * Gives the certificate screen access to the shared preferences and to the stored user name, which
 * is read again on each call.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.dravirex.data.DraviRexSharedPreferencesNew;

public class FragmentCertificateViewModel extends ViewModel {
    private DraviRexSharedPreferencesNew sharedPref;

    public FragmentCertificateViewModel(DraviRexSharedPreferencesNew sharedPref) {
        this.sharedPref = sharedPref;
    }

    public DraviRexSharedPreferencesNew getSharedPref() {
        return sharedPref;
    }

    public String getUserName() {
        return sharedPref.getUserName();
    }
}
