/*
 * Draws a flat button as a layout with one label, taken from the flatText attribute or from
 * setText. Every way of enabling or disabling it goes through setEnabled() and setDisabled(),
 * which change the view's enabled state and swap the label colour between the normal and disabled
 * colours.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class FlatButton extends RelativeLayout {
    private TextView buttonText;
    private boolean isEnabled = true;

    public FlatButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Inflate the views from the layout
        LayoutInflater.from(getContext()).inflate(R.layout.flat_button_layout, this, true);

        // Grab the button text view
        buttonText = (TextView) findViewById(R.id.buttonText);

        // Without XML attributes, the label keeps the text from the inflated layout.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.FlatButton, defStyleAttr, 0);

            try {
                String text = a.getString(R.styleable.FlatButton_flatText);
                // Blank text by Utils.isBlankStr keeps the layout's default label.
                if(!Utils.isBlankStr(text)) {
                    buttonText.setText(text);
                }
            } catch (Exception e) {
                Log.e("FlatButton", "There was an error loading attributes.");
            } finally {
                // Recycled in finally so the TypedArray is released even if reading fails.
                a.recycle();
            }
        }
    }

    public void setText(String string) {
        buttonText.setText(string);
    }

    /**
     * Overrides the framework setter so that any call to setEnabled(boolean) also recolours the
     * label.
     */
    @Override
    public void setEnabled(boolean enabled){
        if (enabled) {
            setEnabled();
        } else {
            setDisabled();
        }
    }

    /**
     * Unlike setEnabled(), this leaves the clickable flag as it is.
     */
    public void setDisabled() {
        super.setEnabled(false);
        isEnabled = false;
        buttonText.setTextColor(getResources().getColor(R.color.primary_disabled));
    }
    /**
     * Also sets clickable back to true, undoing an earlier setButtonClickable(false).
     */
    public void setEnabled() {
        super.setEnabled(true);
        setClickable(true);
        isEnabled = true;
        buttonText.setTextColor(getResources().getColor(R.color.flat_button_text));
    }
    public void setButtonClickable(boolean flag){
        setClickable(flag);
    }
}
