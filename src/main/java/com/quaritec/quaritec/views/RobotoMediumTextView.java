/*
 * A text view that sets the sans-serif-medium family in every constructor, after super, so it
 * replaces any typeface from XML or style attributes.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in Roboto Medium, the system's sans-serif-medium face.
 */
public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context) {
        super(context);
        setTypeface(getTypeFace(context));
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeFace(context));
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeFace(context));
    }

    /**
     * Ignores the context and returns the system sans-serif-medium family in normal style.
     */
    public static Typeface getTypeFace(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
