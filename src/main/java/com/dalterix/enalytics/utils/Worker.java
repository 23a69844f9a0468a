package com.dalterix.enalytics.utils;

import android.os.HandlerThread;
import android.os.Message;

import com.dalterix.enalytics.db.DBHelper;

/**
 * Owns the background thread on which EnalyticsHandler stores and pushes events, so no database
 * or network work runs on the caller's thread.
 */
public class Worker {

    private EnalyticsHandler handler;

    public Worker(DBHelper dbHelper, EnConfig enConfig) {
        HandlerThread thread = new HandlerThread("enalytics_worker_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new EnalyticsHandler(enConfig, dbHelper, thread.getLooper());
    }

    public void sendMessage(Message message) {
        handler.sendMessage(message);
    }
}
