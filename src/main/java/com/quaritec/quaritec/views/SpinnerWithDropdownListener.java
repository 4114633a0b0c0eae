/*
 * Spinner that marks itself open when clicked and fires the opened callback, then fires the closed
 * callback the next time its window regains focus while that mark is set. Clearing the mark on
 * that first focus gain pairs each open with at most one close, however often focus comes back.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that tells when its drop-down opens and closes.
 */
public class SpinnerWithDropdownListener extends Spinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private OnSpinnerEventsListener listener;
    /**
     * Without this mark, every focus gain, such as a return from another screen, would be reported
     * as a close.
     */
    private boolean opened;

    public SpinnerWithDropdownListener(Context context) {
        super(context);
    }

    public SpinnerWithDropdownListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerWithDropdownListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Set whether or not a listener is attached, so a listener added while the list is open
        // still hears the close.
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /** The drop-down takes the window focus while it is open; getting it back means it closed. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) {
                listener.onSpinnerClosed();
            }
        }
    }
}
