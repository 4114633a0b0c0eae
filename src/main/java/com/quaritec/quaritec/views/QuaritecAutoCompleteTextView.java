/*
 * An AutoCompleteTextView that reports back-key releases and focus changes to optional listeners,
 * and can keep the typed text when a suggestion is chosen. Both hooks notify their listener first
 * and then run the superclass handling. The back listener's return value is ignored, so it cannot
 * stop the default behavior.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class QuaritecAutoCompleteTextView extends AutoCompleteTextView {

    private OnBackPressedListener onBackPressedListener;
    private OnFocusChangedListener onFocusChangedListener;
    /**
     * True keeps the standard behavior of replacing the field with the chosen suggestion.
     */
    private boolean replaceTextOnItemClick = true;

    public QuaritecAutoCompleteTextView(Context context) {
        super(context);
    }

    public QuaritecAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuaritecAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    public void setOnFocusChangedListener(OnFocusChangedListener listener) {
        this.onFocusChangedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of BACK triggers the callback, so one press notifies once rather than
        // for both down and up. The event is then passed to super in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onBackPressedListener != null) {
                onBackPressedListener.onBackButtonPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (onFocusChangedListener != null) {
            onFocusChangedListener.onFocusChanged(focused);
        }
        // The listener runs before the superclass updates focus state.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // When the flag is false, the current text is passed back in, so picking a suggestion
        // leaves the field as typed. Example: typed "ber" with the suggestion "Berlin" picked
        // stays "ber".
        super.replaceText(replaceTextOnItemClick ? text : getText().toString());
    }

    public boolean replaceTextOnItemClick() {
        return replaceTextOnItemClick;
    }

    public void setReplaceTextOnItemClick(boolean replaceTextOnItemClick) {
        this.replaceTextOnItemClick = replaceTextOnItemClick;
    }

    public interface OnBackPressedListener {
        /**
         * Called when back pressed
         */
        boolean onBackButtonPressed();
    }

    public interface OnFocusChangedListener {
        /**
         * Called when focus changed
         * @param hasFocus True if the view has focus
         */
        void onFocusChanged(boolean hasFocus);
    }

}
