/*
 * Builds a button from an inflated layout holding a label, an optional icon, a circular progress
 * spinner and a background container. Enabled state is kept in its own flag, shown by dimming the
 * background to half alpha, and reported through the overridden isEnabled. showLoading swaps the
 * icon for the spinner, disables the button and blocks clicks, then restores everything when
 * loading ends.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class PrimaryButton extends RelativeLayout {

    private TextView buttonText;
    private ImageView buttonImage;
    private CircularProgressBar progressBar;
    private RelativeLayout background;
    /**
     * Returned by isEnabled in place of the View's own enabled state; only setEnabled() and
     * setDisabled() change it.
     */
    private boolean isEnabled = true;
    private boolean mLoading = false;

    public PrimaryButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PrimaryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.primary_button_layout, this, true);

        buttonText = (TextView) findViewById(R.id.buttonText);
        buttonImage = (ImageView) findViewById(R.id.buttonImage);
        progressBar = (CircularProgressBar) findViewById(R.id.circleAnimationView);
        background = (RelativeLayout) findViewById(R.id.backGround);

        // Attributes are read only when the button is inflated from XML. A blank text keeps the
        // layout's label, and an image id of 0 means none was given, so the icon keeps its layout
        // visibility. The TypedArray is recycled in finally even if reading fails.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, defStyle, 0);
            try {
                String text = a.getString(R.styleable.PrimaryButton_primaryText);
                if (!Utils.isBlankStr(text)) {
                    buttonText.setText(text);
                }
                int image = a.getResourceId(R.styleable.PrimaryButton_primaryImage, 0);
                if (image != 0) {
                    buttonImage.setImageResource(image);
                    buttonImage.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                Log.e("PrimaryButton", "There was an error loading attributes.");
            } finally {
                a.recycle();
            }
        }
    }

    public void setText(String text) {
        buttonText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            setEnabled();
        } else {
            setDisabled();
        }
    }

    public void isClickable(boolean clickable) {
        setClickable(clickable);
    }

    /**
     * Changes only the flag and the alpha; clickability and the View's own enabled state are left
     * as they are.
     */
    public void setDisabled() {
        this.isEnabled = false;
        background.setAlpha(0.5f);
    }

    /**
     * Also makes the button clickable, which undoes the setClickable(false) from
     * showLoading(true).
     */
    public void setEnabled() {
        setClickable(true);
        this.isEnabled = true;
        background.setAlpha(1f);
    }

    /**
     * While loading, the flag is false and clicks are blocked. Ending loading shows the icon and
     * re-enables the button, whatever state it was in before.
     */
    public void showLoading(boolean show) {
        mLoading = show;
        if (mLoading) {
            setDisabled();
            buttonImage.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            setClickable(false);
        } else {
            buttonImage.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            setEnabled();
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Unlike setText, ignores a null text.
     */
    public void setButtonText(String newText) {
        if (buttonText != null && newText != null) {
            buttonText.setText(newText);
        }
    }
}
