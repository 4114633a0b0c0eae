/*
 * Shows one sign-up step illustration plus a "done" overlay that starts invisible.
 * setCompletedSteps swaps the picture and its padding for a step number, and animateTickIcon fades
 * the overlay in. The two views are found once in init, which every constructor runs, and both
 * public methods work on those references. Each setCompletedSteps call that matches a case hides
 * the overlay again, so a tick shown by animateTickIcon lasts only until the next such call.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class SignUpProgressView extends FrameLayout {
    /**
     * Padding in dp used for the id card and photo illustrations; it is passed through
     * Utils.convertDpToPixel before use, while the contact and passcode cases use their own
     * literal dp values.
     */
    private static final int IMAGE_PADDING = 16;

    ImageView stateImage;
    View imageDone;

    public SignUpProgressView(Context context) {
        super(context);
        init();
    }

    public SignUpProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignUpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SignUpProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout with this view as its parent, then looks up the two children; the fields
     * stay null until this has run.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sign_up_progress, this, true);

        stateImage = (ImageView) findViewById(R.id.stateImage);
        imageDone = findViewById(R.id.stateDone);

        stateImage.setImageResource(R.drawable.illustration_id_card);
        // The overlay is hidden through alpha rather than visibility, so animateTickIcon only has
        // to animate alpha back to 1.
        imageDone.setAlpha(0f);
    }

    /**
     * Only 1, 2, 3, 4 and 6 are handled; any other value, such as 0 or 5, falls through the switch
     * and leaves the image, padding and overlay exactly as they were.
     */
    public void setCompletedSteps(int stepsCompleted) {
        switch (stepsCompleted) {
            case 1:
                imageDone.setAlpha(0f);
                stateImage.setImageResource(R.drawable.illustration_id_card);
                // Left, top and right get the same padding, and the bottom is always 0, so the
                // illustration sits against the bottom edge.
                stateImage.setPadding((int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()), 0);
                break;
            case 2:
                imageDone.setAlpha(0f);
                stateImage.setImageResource(R.drawable.illustration_your_photo);
                stateImage.setPadding((int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()), 0);
                break;
            case 3:
                imageDone.setAlpha(0f);
                stateImage.setImageResource(R.drawable.illustration_contact_details);
                // Contact details uses wider side padding (36 dp) than top padding (24 dp);
                // passcode below swaps them.
                stateImage.setPadding((int) Utils.convertDpToPixel(36, getContext()),
                        (int) Utils.convertDpToPixel(24, getContext()),
                        (int) Utils.convertDpToPixel(36, getContext()), 0);
                break;
            case 4:
                imageDone.setAlpha(0f);
                stateImage.setImageResource(R.drawable.illustration_passcode);
                stateImage.setPadding((int) Utils.convertDpToPixel(24, getContext()),
                        (int) Utils.convertDpToPixel(36, getContext()),
                        (int) Utils.convertDpToPixel(24, getContext()), 0);
                break;
            case 6:
                imageDone.setAlpha(0f);
                // Step 6 shows the same image and padding as step 1.
                stateImage.setImageResource(R.drawable.illustration_id_card);
                stateImage.setPadding((int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()),
                        (int) Utils.convertDpToPixel(IMAGE_PADDING, getContext()), 0);
                break;
        }
    }

    /**
     * ViewPropertyAnimator starts on its own, so no start() call is needed; the fade to full
     * opacity takes 500 ms.
     */
    public void animateTickIcon() {
        imageDone.animate().alpha(1f)
                .setDuration(500);
    }
}
