/*
 * An image view that is hidden while idle and otherwise shows one of three drawables: started,
 * success or failure, chosen by the focus state that the camera code sets.
 */
package com.torbedor.idsmart.ui.camera;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.idsmart.R;

/**
 * Shows where the camera focuses and how focusing went.
 */
public class FocusIndicator extends ImageView {

    public enum State {
        IDLE,
        FOCUSING,
        FOCUSING_SNAP_ON_FINISH,
        FOCUS_SUCCESS,
        FOCUS_FAIL
    }

    private State mState = State.IDLE;

    public FocusIndicator(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            // IDLE hides the view and returns early, skipping the VISIBLE call below.
            case IDLE:
                setVisibility(View.GONE);
                return;
            case FOCUS_SUCCESS:
                setImageResource(R.drawable.focus_success);
                break;
            case FOCUS_FAIL:
                setImageResource(R.drawable.focus_failed);
                break;
            // Both FOCUSING and FOCUSING_SNAP_ON_FINISH show the started drawable.
            default:
                setImageResource(R.drawable.focus_started);
        }
        setVisibility(View.VISIBLE);
    }
}
