/*
 * Shutter button that tells a TakePhotoButtonListener when to focus, take a photo or cancel focus.
 * A press shows the pressed image and schedules a focus start after 500 ms. Releasing inside
 * either starts a focus that snaps on finish or takes a photo at once, depending on
 * setFocusBeforeCapture. Moving outside or a cancelled gesture resets the image and cancels focus.
 */
package com.torbedor.idsmart.ui.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.torbedor.idsmart.R;

public class TakePhotoButton extends ImageView {
	static final String TAG = TakePhotoButton.class.getSimpleName();

	private static final int LONG_PRESS_FOCUS_DELAY = 500;

	public TakePhotoButton(Context context) {
		super(context);
	}

	public TakePhotoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TakePhotoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean mFocusBeforeCapture = false;

	private TakePhotoButtonListener mListener;

	private boolean isTouchStillIn = false;

	private Rect mBounds = new Rect();

	public void setFocusBeforeCapture(boolean focusBeforeCapture) {
		this.mFocusBeforeCapture = focusBeforeCapture;
	}

	public void setTakePhotoButtonListener(TakePhotoButtonListener listener) {
		this.mListener = listener;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {
			boolean handled = true;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Bounds are in parent coordinates, so move events add getLeft and getTop to the
				// view-relative touch position.
				mBounds.set(getLeft(), getTop(), getRight(), getBottom());
				touchDown();
				break;
			case MotionEvent.ACTION_UP:
				handled = false;
				touchUp();
				break;
			case MotionEvent.ACTION_CANCEL:
				handled = false;
				touchGoesOut();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mBounds.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())) {
					// Moves that stay inside the bounds are consumed with no other action.
					return true;
				}
				handled = false;
				touchGoesOut();
			}
			return handled;
		}
		return false;
	}

	private void touchDown() {
		setImageResource(R.drawable.camera_shutter_pressed);

		isTouchStillIn = true;
		postDelayed(mLongPressFocusRunnable, LONG_PRESS_FOCUS_DELAY);
	}

	private void touchUp() {
		// Removes the pending long-press focus; if it already ran, onStartFocus was sent once
		// before this.
		removeCallbacks(mLongPressFocusRunnable);

		// This is false after the touch has left the bounds, so a release outside does nothing.
		if (isTouchStillIn) {
			isTouchStillIn = false;
			setImageResource(R.drawable.camera_shutter);
			if (mListener != null) {
				if (mFocusBeforeCapture) {
					mListener.onStartFocus(FocusIndicator.State.FOCUSING_SNAP_ON_FINISH);
				} else {
					mListener.onTakePhoto();
				}
			}
		}
	}

	private void touchGoesOut() {
		Log.i(TAG, "canceling Longpress focus");
		removeCallbacks(mLongPressFocusRunnable);
		isTouchStillIn = false;
		setImageResource(R.drawable.camera_shutter);
		if (mListener != null) {
			mListener.onCancelFocus();
		}
	}

	/**
	 * Fires only if the press lasts 500 ms without a release or leaving the button.
	 */
	private Runnable mLongPressFocusRunnable = new Runnable() {

		@Override
		public void run() {
			if (mListener != null) {
				mListener.onStartFocus(FocusIndicator.State.FOCUSING);
			}
		}
	};

	public interface TakePhotoButtonListener {

		public void onStartFocus(FocusIndicator.State state);

		public void onCancelFocus();

		public void onTakePhoto();
	}
}
