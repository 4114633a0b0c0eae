package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that stops scrolling while a child (the slide-to-pay button) takes the touches.
 */
public class LockableScrollView extends ScrollView {

    private View interceptingView;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** While a view is set, the touches go to it and the scroll view stays still; null scrolls again. */
    public void setInterceptingView(View view) {
        interceptingView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptingView == null && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return interceptingView == null && super.onTouchEvent(ev);
    }
}
