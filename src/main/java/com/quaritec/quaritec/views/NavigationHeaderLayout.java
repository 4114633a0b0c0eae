/*
 * A header layout that inflates a navigation header template and, when attributes are given, sets
 * its title from the first entry of its styleable. Built without attributes, it shows whatever
 * title text the template holds.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import com.quaritec.quaritec.R;

public class NavigationHeaderLayout extends HeaderLayout {
    public NavigationHeaderLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NavigationHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NavigationHeaderLayout(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // With a non-null root, `inflate` attaches the template to this layout, so `findViewById`
        // below can find the title view.
        LayoutInflater.from(context).inflate(
          R.layout.navigation_header_layout, this);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationHeaderLayout, defStyle, 0);
            // Stays empty if reading throws. An unset attribute yields null, and
            // `TextView.setText` shows null as empty text.
            String title = "";
            try {
                title = a
                  .getString(0);
            } catch (Exception e) {
                Log.e("NavigationHeaderLayout", "There was an error loading attributes.");
            } finally {
                a.recycle();
            }
            // The lookup must follow inflation, and the cast requires the template's
            // `titleTextView` to be a `RobotoLightTextView`.
            RobotoLightTextView titleTextView = (RobotoLightTextView) findViewById(R.id.titleTextView);
            titleTextView.setText(title);
        }
    }
}
