/*
 * Text view whose three constructors each end by setting the sans-serif family in normal style, so
 * the face applies whether the view is built in code or inflated from layout XML.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in Roboto Regular, the system's sans-serif face.
 */
public class RobotoRegularTextView extends AppCompatTextView {

    public RobotoRegularTextView(Context context) {
        super(context);
        setTypeface(getTypeFace(context));
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has applied the XML attributes, so it replaces any typeface the layout
        // chose.
        setTypeface(getTypeFace(context));
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeFace(context));
    }

    /**
     * The context is not read; each call asks the platform for the sans-serif family in normal
     * style.
     */
    public static Typeface getTypeFace(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
