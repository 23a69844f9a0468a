/*
 * An image button that plays a text-to-speech toggle through four states, each with its own
 * microphone background. A click moves the state along a fixed path: default, stopped and disabled
 * all go to playing, and playing goes to stopped. After each click the registered listener
 * receives the resulting state. Only the constructor that takes attributes registers the click
 * handler and sets the default state.
 */
package com.dalterix.dravirex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.dalterix.dravirex.R;

public class TTSButton extends AppCompatImageButton implements View.OnClickListener{

    private static final String TAG = "TTSButton";

    public static final int STATE_DEFAULT = 1, STATE_PLAYING = 2, STATE_STOPPED = 3 , STATE_DISABLED = 4;

    public interface StateChangeListener{
        void onStateChange(int state);
    }

    private int state;
    /**
     * Only one listener is held; each call to setStateChangeListener replaces the previous one.
     */
    private StateChangeListener stateChangeListener;

    public TTSButton(Context context) {
        // This constructor neither registers the click handler nor sets a state, so state stays 0
        // and no background is applied.
        super(context, null);
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public TTSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setState(STATE_DEFAULT);
    }

    /**
     * setState changes only the icon and the stored value, and never notifies the listener; only
     * clicks do that.
     */
    public void setState(int state){
        switch (state){
            case STATE_DEFAULT:
                setBackgroundResource(R.drawable.microphone_poster);
                break;
            case STATE_PLAYING:
                setBackgroundResource(R.drawable.microphone_off_poster);
                break;
            case STATE_STOPPED:
                setBackgroundResource(R.drawable.microphone_poster);
                break;
            case STATE_DISABLED:
                setBackgroundResource(R.drawable.microphone_disable_poster);
        }
        // The state is stored even for values outside the four constants, which leave the
        // background unchanged.
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        switch (state){
            case STATE_DEFAULT:
                setState(STATE_PLAYING);
                break;
            case STATE_PLAYING:
                setState(STATE_STOPPED);
                break;
            case STATE_STOPPED:
                setState(STATE_PLAYING);
                break;
            case STATE_DISABLED:
                setState(STATE_PLAYING);
                break;
            default:
                break;
        }
        // The listener fires after the state has changed, even when an unknown state made the
        // click change nothing.
        if (stateChangeListener != null) stateChangeListener.onStateChange(state);
    }
}
