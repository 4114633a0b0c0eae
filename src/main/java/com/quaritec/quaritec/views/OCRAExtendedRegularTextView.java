/*
 * A text view that sets a monospace typeface in every constructor, after super, so it replaces any
 * typeface from XML or style attributes.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in the card font (OCR-A Extended), drawn with the system's monospace face.
 */
public class OCRAExtendedRegularTextView extends AppCompatTextView {

    public OCRAExtendedRegularTextView(Context context) {
        super(context);
        setTypeface(getTypeFace(context));
    }

    public OCRAExtendedRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeFace(context));
    }

    public OCRAExtendedRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeFace(context));
    }

    /**
     * Ignores the context and returns the system monospace family in normal style.
     */
    public static Typeface getTypeFace(Context context) {
        return Typeface.create("monospace", Typeface.NORMAL);
    }
}
