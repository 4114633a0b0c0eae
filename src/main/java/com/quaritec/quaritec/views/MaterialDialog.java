/*
 * A dialog whose title, message, button labels, negative-button visibility and listener are stored
 * in fields and applied to the layout in onCreate. Setters called before the dialog is shown only
 * fill the fields. After creation, title and message also update the live views, but the button
 * texts and the negative button's visibility are read only in onCreate. Clicks go to the listener
 * when one is set and otherwise dismiss the dialog.
 */
package com.quaritec.quaritec.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaritec.quaritec.R;

/**
 * Dialog with a title, a message and a positive and a negative button.
 */
public class MaterialDialog extends Dialog {

    public interface DialogListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    private DialogListener listener;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private boolean negativeButtonVisible = true;
    private TextView messageView;
    private TextView titleView;

    public MaterialDialog(Context context) {
        super(context);
        // Default labels, used unless replaced before the dialog is created.
        positiveButtonText = context.getString(R.string.ok);
        negativeButtonText = context.getString(R.string.cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material);
        titleView = (TextView) findViewById(R.id.titleTextView);
        titleView.setText(title);
        messageView = (TextView) findViewById(R.id.messageTextView);
        messageView.setText(message);
        Button positive = (Button) findViewById(R.id.positiveButton);
        Button negative = (Button) findViewById(R.id.negativeButton);
        positive.setText(positiveButtonText);
        negative.setText(negativeButtonText);
        // GONE removes the negative button from the layout instead of leaving a blank space.
        negative.setVisibility(negativeButtonVisible ? View.VISIBLE : View.GONE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, clicks do not dismiss the dialog, so the listener must
                // dismiss it if needed.
                if (listener != null) {
                    listener.onPositiveButtonClicked();
                } else {
                    dismiss();
                }
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeButtonClicked();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Before onCreate the view is null, and the stored title is applied when the layout is
        // built.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Takes effect only if called before the dialog is first created.
     */
    public void setPositiveButtonText(CharSequence text) {
        positiveButtonText = text;
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButtonText = text;
    }

    /**
     * Takes effect only if called before the dialog is first created.
     */
    public void setNegativeButtonVisible(boolean visible) {
        negativeButtonVisible = visible;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
