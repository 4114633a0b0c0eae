/*
 * A LinearLayout that wraps a toolbar and a content container taken from an inflated template,
 * then moves any child views declared in XML into that container. `init` inflates the template and
 * looks up the toolbar and container. It then reads four styled attributes (title, back-button
 * flag, right-button text and right-button flag) and pushes them into the toolbar.
 * `onFinishInflate` runs once the XML children have been added and reparents every child whose id
 * is not one of three reserved template ids. The public setters pass straight through to the
 * toolbar found in `init`.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class FrameLayoutWithToolbar extends LinearLayout {

    public static final String TAG = FrameLayoutWithToolbar.class
            .getSimpleName();
    QuaritecToolbar quaritecToolbar;
    /**
     * Target for reparented children; `onFinishInflate` moves each XML-declared child here, so
     * callers' content ends up inside the template rather than beside it.
     */
    ViewGroup mainContentView;

    public FrameLayoutWithToolbar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FrameLayoutWithToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FrameLayoutWithToolbar(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflation must come first: the two `findViewById` lookups below can only find views once
        // the template is attached to this layout.
        LayoutInflater.from(context).inflate(
                R.layout.frame_layout_with_toolbar, this);
        mainContentView = (ViewGroup) findViewById(R.id.container_layout);
        quaritecToolbar = (QuaritecToolbar) findViewById(R.id.toolbar);
        setToolbarElevation();
        if (attrs != null) {
            // Indices 0 to 3 below are positions in the `FrameLayoutWithToolbar` styleable array.
            // They must line up, in order, with title, back-button flag, right-button text and
            // right-button flag, or values land on the wrong setter.
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.FrameLayoutWithToolbar, defStyle, 0);
            // These defaults remain if reading throws partway. `getString` returns null for an
            // unset attribute, which is why the title is null-checked before use.
            String toolbarTitle = "";
            String rightAccessoryButtonText = "";
            boolean isBackButtonVisible = false;
            boolean isRightAccessoryButtonVisible = false;
            try {
                toolbarTitle = a
                        .getString(0);
                isBackButtonVisible = a
                        .getBoolean(
                                1,
                                false);
                rightAccessoryButtonText = a
                        .getString(2);
                isRightAccessoryButtonVisible = a
                        .getBoolean(
                                3,
                                false);
            } catch (Exception e) {
                Log.e(TAG, "There was an error loading attributes.");
            } finally {
                // Recycling in `finally` returns the `TypedArray` even when reading an attribute
                // failed.
                a.recycle();
            }
            // A null title (attribute absent) leaves the toolbar's template title untouched.
            if (toolbarTitle != null) {
                setToolbarTitle(toolbarTitle.toUpperCase());
            }
            setBackButtonVisibility(isBackButtonVisible);
            setRightAccessoryButtonText(rightAccessoryButtonText);
            setRightAccessoryButtonVisibility(isRightAccessoryButtonVisible);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children are collected first and removed in a second loop, because removing inside the
        // index loop would shift later children down and skip every other one.
        ArrayList<View> viewsToChange = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int id = view.getId();
            if ((id != R.id.layout_root_view)
                    && (id != R.id.main_scrollview)
                    && (id != R.id.toolbar)) {
                viewsToChange.add(view);
            }
        }
        for (View viewToRemove : viewsToChange) {
            removeView(viewToRemove);
        }

        // Re-adding in collection order keeps the XML order inside the container.
        for (View viewToChange : viewsToChange) {
            mainContentView.addView(viewToChange);
        }
        super.onFinishInflate();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbarElevation() {
        // `setElevation` exists from API 21 only, hence the version check; the value 5 is in
        // pixels, not dp.
        if (Utils.isLollipop()) {
            quaritecToolbar.setElevation(5);
        }
    }

    /**
     * Uppercases before forwarding, so a null title throws `NullPointerException` here, whereas
     * the toolbar's own setter ignores null.
     */
    public void setToolbarTitle(String toolbarTitle) {
        quaritecToolbar.setToolbarTitle(toolbarTitle.toUpperCase());
    }

    public void setToolbarVisibility(int visibility) {
        quaritecToolbar.setVisibility(visibility);
    }

    public void setBackButtonVisibility(boolean isVisible) {
        quaritecToolbar.setBackButtonVisibility(isVisible);
    }

    public void setRightAccessoryButtonText(String buttonText) {
        quaritecToolbar.setRightAccessoryButtonText(buttonText);
    }

    public void setRightAccessoryButtonVisibility(boolean isVisible) {
        quaritecToolbar.setRightAccessoryButtonVisibility(isVisible);
    }

    public void setOnRightAccessoryButtonClickListener(View.OnClickListener listener) {
        quaritecToolbar.setOnRightAccessoryButtonClickListener(listener);
    }

    public void setOnBackButtonListener(View.OnClickListener listener) {
        quaritecToolbar.setOnBackButtonClickListener(listener);
    }
}
