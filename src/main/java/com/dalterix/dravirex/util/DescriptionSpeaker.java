package com.dalterix.dravirex.util;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

/**
 * One TextToSpeech engine shared by the poster pages. Text asked for before the engine is ready is
 * spoken once it is. The last caller's listener is told when the text has been spoken (on the
 * engine's thread) and when speech was stopped because the user left.
 */
public class DescriptionSpeaker implements TextToSpeech.OnInitListener {

    private static final String UTTERANCE_ID = "description";

    private static DescriptionSpeaker sInstance;

    private final Context context;
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String pendingText;
    private TTSListener listener;

    public interface TTSListener {
        void ttsStopOnUserLeaveHint();

        void onTTSCompleted();
    }

    private DescriptionSpeaker(Context context) {
        this.context = context;
        textToSpeech = new TextToSpeech(context, this);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                TTSListener current = listener;
                if (current != null) {
                    current.onTTSCompleted();
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    public static synchronized DescriptionSpeaker getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DescriptionSpeaker(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized boolean isInstanceNull() {
        return sInstance == null;
    }

    /**
     * Stops and shuts the engine down; the next getsInstance creates a new one.
     */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.textToSpeech.stop();
            sInstance.textToSpeech.shutdown();
            sInstance = null;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(context.getResources().getConfiguration().locale);
            ready = true;
            if (pendingText != null) {
                speakNow(pendingText);
                pendingText = null;
            }
        }
    }

    /**
     * Speaks the text, replacing whatever is being spoken.
     */
    public void speak(String text, TTSListener listener) {
        this.listener = listener;
        if (ready) {
            speakNow(text);
        } else {
            pendingText = text;
        }
    }

    private void speakNow(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    public void stop() {
        pendingText = null;
        textToSpeech.stop();
    }

    /**
     * Stops the speech and, if something was being spoken, tells the listener that it was cut off.
     */
    public void stopOnUserLeaveHint() {
        boolean wasSpeaking = pendingText != null || textToSpeech.isSpeaking();
        stop();
        if (wasSpeaking && listener != null) {
            listener.ttsStopOnUserLeaveHint();
        }
    }
}
