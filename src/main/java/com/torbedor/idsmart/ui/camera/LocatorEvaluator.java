/*
 * Linearly interpolates each of four corners between start and end, truncating to int; for
 * example, x from 0 to 100 at fraction 0.25 gives 25.
 */
package com.torbedor.idsmart.ui.camera;

import android.animation.TypeEvaluator;
import android.graphics.Point;

class LocatorEvaluator implements TypeEvaluator<Point[]> {
	/**
	 * One array is reused and returned for every frame, so callers see it change in place.
	 */
	private Point[] mTempValue = new Point[4];

	public LocatorEvaluator() {
		mTempValue[0] = new Point(0, 0);
		mTempValue[1] = new Point(0, 0);
		mTempValue[2] = new Point(0, 0);
		mTempValue[3] = new Point(0, 0);
	}

	@Override
	public Point[] evaluate(float fraction, Point[] startValue, Point[] endValue) {
		for (int i = 0; i < mTempValue.length; ++i) {
			Point start = startValue[i];
			Point end = endValue[i];
			mTempValue[i].x = (int) (start.x + (end.x - start.x) * fraction);
			mTempValue[i].y = (int) (start.y + (end.y - start.y) * fraction);
		}
		return mTempValue;
	}

}
