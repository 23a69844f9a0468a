package com.dravirex.viewmodel.pojo;

import com.dravirex.data.model.MetaInAppNotification;

/**
 * Formatting of stored in-app notifications for display.
 */
public class InAppNotification {

    /**
     * "yyyy-MM-dd" becomes "dd MMM yyyy"; see MetaInAppNotification.getDdMmYyyyDate.
     */
    public static String getDdMmYyyyDate(String createdAt) {
        return MetaInAppNotification.getDdMmYyyyDate(createdAt);
    }
}
