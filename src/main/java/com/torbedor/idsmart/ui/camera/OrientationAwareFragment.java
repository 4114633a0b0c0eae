/*
 * Tracks device orientation while the fragment is resumed, rounded to 0, 90, 180 or 270.
 * onOrientationChanged is called only when the rounded value changes, and getOrientation returns
 * -1 until the first known reading.
 */
package com.torbedor.idsmart.ui.camera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;

class OrientationAwareFragment extends Fragment {
	private OrientationEventListener mOrientationListener;
	private int mCurrentOrientation = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrientationListener = new OrientationEventListener(getActivity()) {

			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) { // if we can give specific value use it
					// Rounds to the nearest multiple of 90: 44 gives 0, 46 gives 90, and 350 gives
					// 360, which % 360 turns into 0.
					orientation = (orientation + 45) / 90 * 90 % 360;
					setOrientation(orientation);
				}
			}
		};

	}

	@Override
	public void onResume() {
		super.onResume();
		mOrientationListener.enable();
	}

	@Override
	public void onPause() {
		super.onPause();
		mOrientationListener.disable();
	}

	private void setOrientation(int orientation) {
		if (mCurrentOrientation != orientation) {
			mCurrentOrientation = orientation;
			onOrientationChanged(mCurrentOrientation);
		}
	}

	/**
	 * Hook for subclasses; it does nothing here.
	 */
	protected void onOrientationChanged(int newOrientation) {
		// 0 - 0 degree
		// 90 - 90 degree
		// 180 - 180 degree
		// 270 - 270 degree
	}

	protected int getOrientation() {
		return mCurrentOrientation;
	}
}
