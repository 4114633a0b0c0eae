/*
 * A Spinner that reports a selected position equal to its item count as 0, except while its own
 * `performClick` is running. `performClick` clears a flag around the superclass call, so any
 * position read while the drop-down opens sees the raw value.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NationalitySpinner extends Spinner {

    public NationalitySpinner(Context context) {
        super(context);
    }

    public NationalitySpinner(Context context, int mode) {
        super(context, mode);
    }

    public NationalitySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NationalitySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NationalitySpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    /**
     * Outside of performClick, a selected position equal to the item count
     * is reported as the first element.
     */
    @Override
    public int getSelectedItemPosition() {
        // Example: with 5 items and a stored selection of 5, callers outside `performClick` get 0,
        // while reads made during `performClick` get 5. Any position below the count is returned
        // unchanged.
        return getCount() == super.getSelectedItemPosition() && !mToggleFlag
          ? 0
          : super.getSelectedItemPosition();
    }

    // False only while performClick opens the drop-down.
    private boolean mToggleFlag = true;

    @Override
    public boolean performClick() {
        // The flag is false only for the duration of `super.performClick()`; if that call throws,
        // the flag stays false.
        mToggleFlag = false;
        boolean result = super.performClick();
        mToggleFlag = true;

        return result;
    }
}
