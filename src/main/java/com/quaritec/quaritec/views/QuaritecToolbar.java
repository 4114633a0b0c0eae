/*
 * A support-library Toolbar that inflates its own title, back-button and right-button views into
 * itself and exposes setters for their text, visibility and click handling. Click listeners are
 * attached once in `init` and delegate to whichever listener is held in a field at click time.
 * Callers can therefore set or replace a handler at any point, and a null handler turns the click
 * into a no-op.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;

public class QuaritecToolbar extends Toolbar {

    private TextView titleTextView;
    private ImageView backButtonImageView;
    private TextView rightAccessoryButton;
    /**
     * Both handler fields are read at click time by the delegating listeners set in `init`, so
     * they may be null or changed later.
     */
    private View.OnClickListener backButtonListener;
    private View.OnClickListener rightAccessoryButtonListener;

    public QuaritecToolbar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public QuaritecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public QuaritecToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with attach set to true puts the title and buttons inside this Toolbar before
        // the lookups below.
        LayoutInflater.from(context).inflate(
                R.layout.toolbar, this, true);
                titleTextView = (TextView) findViewById(R.id.toolbar_title);
                backButtonImageView = (ImageView) findViewById(R.id.back_button);
                rightAccessoryButton = (TextView) findViewById(R.id.right_accessory_button);

        // Wrapping rather than passing the caller's listener directly lets the handler be swapped
        // through the setter without touching the view.
        backButtonImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backButtonListener != null) {
                    backButtonListener.onClick(v);
                }
            }
        });

        rightAccessoryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightAccessoryButtonListener != null) {
                    rightAccessoryButtonListener.onClick(v);
                }
            }
        });
    }

    public void setToolbarTitle(String toolbarTitle) {
        // Null leaves the current title unchanged; any other title is shown uppercased.
        if (toolbarTitle != null) {
            titleTextView.setText(toolbarTitle.toUpperCase());
        }
    }

    public void setToolbarTitleVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it as given.
        titleTextView.setVisibility(visibility);
    }

    public void setBackButtonVisibility(boolean isVisible) {
        if (isVisible) {
            backButtonImageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden back button takes no space in the toolbar.
            backButtonImageView.setVisibility(View.GONE);
        }
    }

    public void setOnBackButtonClickListener(View.OnClickListener listener) {
        this.backButtonListener = listener;
    }

    public void setRightAccessoryButtonVisibility(boolean isVisible) {
        if (isVisible) {
            rightAccessoryButton.setVisibility(View.VISIBLE);
        } else {
            rightAccessoryButton.setVisibility(View.GONE);
        }
    }

    public void setOnRightAccessoryButtonClickListener(View.OnClickListener listener) {
        this.rightAccessoryButtonListener = listener;
    }

    public void setRightAccessoryButtonText(String text) {
        // Unlike the title, this text is not uppercased here.
        rightAccessoryButton.setText(text);
    }

}
