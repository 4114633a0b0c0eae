package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.quaritec.quaritec.adapters.HintAdapter;

/**
 * Spinner that shows its prompt (android:prompt) as a hint until an item is selected, and tells when its drop-down
 * opens and closes.
 */
public class SpinnerWithHint extends Spinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private OnSpinnerEventsListener listener;
    private HintAdapter hintAdapter;
    private boolean showHint;
    private boolean opened;

    public SpinnerWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <T extends SpinnerAdapter & HintAdapter> void setHintAdapter(T adapter) {
        hintAdapter = adapter;
        showHint = true;
        adapter.setHint(getPrompt() == null ? "" : getPrompt().toString());
        adapter.setShowHint(true);
        setAdapter(adapter);
    }

    public boolean isShowHint() {
        return showHint;
    }

    @Override
    public void setSelection(int position) {
        hideHint();
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        hideHint();
        super.setSelection(position, animate);
    }

    private void hideHint() {
        if (showHint && hintAdapter != null) {
            showHint = false;
            hintAdapter.setShowHint(false);
            // Under the hint the spinner sits on row 0; set afresh, it draws its row again and takes any choice,
            // row 0 too, as a change that reaches the listener once.
            setAdapter(getAdapter());
        }
    }

    public void setOnSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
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
