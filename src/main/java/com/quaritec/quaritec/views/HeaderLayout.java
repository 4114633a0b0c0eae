/*
 * A LinearLayout that is always vertical, whichever constructor builds it.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical header block that header views (NavigationHeaderLayout) fill with their own layout.
 */
public class HeaderLayout extends LinearLayout {

    public HeaderLayout(Context context) {
        super(context);
        // Each constructor sets the orientation after super, so a horizontal orientation given in
        // XML is overridden.
        setOrientation(VERTICAL);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }
}
