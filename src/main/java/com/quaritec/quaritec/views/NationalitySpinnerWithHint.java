/*
 * Subclass of `SpinnerWithHint` that adds no behavior and offers only the two constructors taking
 * an `AttributeSet`.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;

public class NationalitySpinnerWithHint extends SpinnerWithHint {

    public NationalitySpinnerWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NationalitySpinnerWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
