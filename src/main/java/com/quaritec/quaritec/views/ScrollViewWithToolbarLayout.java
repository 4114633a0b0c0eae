/*
 * Inflates a toolbar and a ScrollView, then moves the child views declared inside this layout in
 * XML into that ScrollView, so page content scrolls under a fixed toolbar. init sets up the
 * toolbar from the toolbarTitle and backButtonVisible attributes and gives it an elevation on
 * Lollipop and newer. onFinishInflate does the move once the XML children exist.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class ScrollViewWithToolbarLayout extends LinearLayout {

    public static final String TAG = ScrollViewWithToolbarLayout.class.getSimpleName();

    ScrollView mainContentView;
    QuaritecToolbar quaritecToolbar;

    public ScrollViewWithToolbarLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ScrollViewWithToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScrollViewWithToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root view given, inflate attaches the layout to this view, so the scroll view and
        // toolbar can be found from here.
        inflater.inflate(R.layout.scroll_view_with_toolbar_layout, this);
        mainContentView = (ScrollView) findViewById(R.id.main_scrollview);
        quaritecToolbar = (QuaritecToolbar) findViewById(R.id.toolbar);

        setToolbarElevation();

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ScrollViewWithToolbarLayout, defStyle, 0);
            // title stays null when the attribute is absent, and the null check below then skips
            // setting it.
            String title = "";
            boolean backButtonVisible = false;

            try {
                title = a.getString(R.styleable.ScrollViewWithToolbarLayout_toolbarTitle);
                backButtonVisible = a.getBoolean(R.styleable.ScrollViewWithToolbarLayout_backButtonVisible, false);
            } catch (Exception e) {
                Log.e(TAG, "There was an error loading attributes.");
            } finally {
                a.recycle();
            }
            if (title != null) {
                setToolbarTitle(title.toUpperCase());
            }
            setBackButtonVisibility(backButtonVisible);
        }
    }

    @Override
    protected void onFinishInflate() {

        // Views are collected first and removed afterwards, so removals do not disturb the index
        // loop. Each view is removed before being added because a view that has a parent cannot be
        // added to another. The inflated root, the scroll view and the toolbar are skipped by id.
        // ScrollView accepts only one direct child, so the XML content should be a single view.
        ArrayList<View> viewsToAddToScrollview = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != R.id.layout_root_view) {
                if ((child.getId() != R.id.main_scrollview) && (child.getId() != R.id.toolbar)) {
                    viewsToAddToScrollview.add(child);
                }
            }
        }

        for (View v : viewsToAddToScrollview) {
            removeView(v);
        }
        for (View v : viewsToAddToScrollview) {
            mainContentView.addView(v);
        }
        super.onFinishInflate();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbarElevation() {
        if (Utils.isLollipop())
            quaritecToolbar.setElevation(5.0f);
    }

    /**
     * newTitle must not be null. It is upper-cased here even if the caller already did so.
     */
    public void setToolbarTitle(String newTitle) {
        quaritecToolbar.setToolbarTitle(newTitle.toUpperCase());
    }

    public void setBackButtonVisibility(boolean isVisible) {
        quaritecToolbar.setBackButtonVisibility(isVisible);
    }

    /**
     * Animates the scroll back to the top rather than jumping there.
     */
    public void scrollToTop() {
        mainContentView.smoothScrollTo(0, 0);
    }

}
