/*
 * A button whose text colour and background drawable are picked from a fixed set according to one
 * of five drag-and-match states. Each call to changeState stores the state and restyles the button
 * at once.
 */
package com.dalterix.dravirex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dalterix.dravirex.R;

public class MatchingButton extends AppCompatButton{

    /**
     * These are the values changeState expects; any other int is still stored.
     */
    public static final int BTN_STATE_DEFAULT = 1, BTN_STATE_DRAGGING = 2, BTN_STATE_INCORRECT = 3, BTN_STATE_CORRECT = 4, BTN_STATE_DRAGGED = 5;

    private int buttonState = BTN_STATE_DEFAULT, btnColor;
    private Drawable bgDrawable;

    public MatchingButton(Context context) {
        this(context, null);
    }

    public MatchingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The refreshUi call at the end replaces any background set in XML with the white default
     * look.
     */
    public MatchingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        btnColor = getResources().getColor(R.color.colorBlack);
        bgDrawable = getBackground();
        refreshUi();
    }

    public void setColor(@ColorRes int colorId){
        btnColor = getResources().getColor(colorId);
        refreshUi();
    }

    /**
     * There is no range check: the raw value is kept and returned by getButtonState even when
     * refreshUi draws it as the default.
     */
    public void changeState(int buttonState){
        this.buttonState = buttonState;
        refreshUi();
    }

    private void refreshUi(){
        // Each branch loads a drawable from resources again on every refresh instead of reusing
        // one.
        switch (buttonState){
            case BTN_STATE_DEFAULT:
            // Any value not among the five constants falls into this shared label, so an unknown
            // state looks exactly like the default.
            default:
                setTextColor(getResources().getColor(R.color.matching_text_color));
                setBackground(getResources().getDrawable(R.drawable.matching_option_white));
                break;
            case BTN_STATE_CORRECT:
                setTextColor(getResources().getColor(R.color.white));
                setBackground(getResources().getDrawable(R.drawable.matching_option_green));
                break;
            case BTN_STATE_INCORRECT:
                setTextColor(getResources().getColor(R.color.white));
                setBackground(getResources().getDrawable(R.drawable.matching_option_red));
                break;
            case BTN_STATE_DRAGGING:
                setTextColor(getResources().getColor(R.color.white));
                setBackground(getResources().getDrawable(R.drawable.matching_option_blue));
                break;
            case BTN_STATE_DRAGGED:
                // A dragged button goes back to the dark text colour used by the default look, on
                // a grey background.
                setTextColor(getResources().getColor(R.color.matching_text_color));
                setBackground(getResources().getDrawable(R.drawable.matching_option_grey));
                break;
        }
    }

    /**
     * This returns the last value passed to changeState, or BTN_STATE_DEFAULT if it was never
     * called.
     */
    public int getButtonState() {
        return buttonState;
    }
}
