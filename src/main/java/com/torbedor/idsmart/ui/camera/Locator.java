/*
 * Draws one detected feature as a closed four-corner outline and animates it between positions.
 * The stroke color comes from the feature type, and for documents setFocused switches between
 * green and red. moveTo runs a 300 ms linear ValueAnimator from the current corners to new ones
 * using LocatorEvaluator. Each frame replaces mPoints and notifies the observer, which is expected
 * to trigger a redraw that calls draw.
 */
package com.torbedor.idsmart.ui.camera;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.animation.LinearInterpolator;

import com.torbedor.idsmart.core.Feature;

/**
 * Class represent feature object
 */
class Locator implements ValueAnimator.AnimatorUpdateListener {
	static final String TAG = Locator.class.getSimpleName();

	/**
	 * Indices into the corner arrays, named clockwise from the top-left corner.
	 */
	public static final int TOP_LEFT = 0;
	public static final int TOP_RIGHT = 1;
	public static final int BOTTOM_RIGHT = 2;
	public static final int BOTTOM_LEFT = 3;

	private static final int ANIMATION_TIME = 300; // time in milliseconds

	private static final int UNKNOWN_COLOR = Color.MAGENTA;
	private static final int FACE_COLOR = Color.BLUE;
	private static final int BARCODE_COLOR = Color.CYAN;
	private static final int MRZ_COLOR = Color.YELLOW;
	private static final int DOCUMENT_FOCUSED_COLOR = Color.parseColor("#168e00");
	private static final int DOCUMENT_BLURED_COLOR = Color.parseColor("#ac0002");

	private Path mPath = new Path();
	private Paint mPaint = null;
	private LocatorObserver mObserver = null;

	ValueAnimator mAnimator;

	private Feature.Type mObjectType;

	/**
	 * Current corners in drawing order; replaced by the animated value on every frame, so it may
	 * refer to the evaluator's reused array.
	 */
	public Point[] mPoints;

	public Locator(int strokeWidth, Feature.Type objectType) {
		this.mPoints = new Point[4];
		this.mPoints[0] = new Point(0, 0);
		this.mPoints[1] = new Point(0, 0);
		this.mPoints[2] = new Point(0, 0);
		this.mPoints[3] = new Point(0, 0);

		this.mObjectType = objectType;
		init(strokeWidth);
	}

	public Locator(int strokeWidth, Feature.Type objectType, Point[] points) {
		// Only the array is cloned; the Point objects stay shared with the caller.
		this.mPoints = points.clone();
		this.mObjectType = objectType;
		init(strokeWidth);
	}

	private void init(int strokeWidth) {
		this.mPaint = new Paint();
		this.mPaint.setStyle(Paint.Style.STROKE);
		this.mPaint.setStrokeJoin(Paint.Join.ROUND);
		this.mPaint.setStrokeCap(Paint.Cap.ROUND);
		this.mPaint.setAntiAlias(true);
		this.mPaint.setDither(true);
		this.mPaint.setStrokeWidth(strokeWidth);

		switch (this.mObjectType) {
		case Face:
			this.mPaint.setColor(FACE_COLOR);
			break;
		case MachineReadableZone:
			this.mPaint.setColor(MRZ_COLOR);
			break;
		case Barcode:
			this.mPaint.setColor(BARCODE_COLOR);
			break;
		case Document:
			// A document starts with the blurred color until setFocused(true) is called.
			this.mPaint.setColor(DOCUMENT_BLURED_COLOR);
			break;
		case Unknown:
			this.mPaint.setColor(UNKNOWN_COLOR);
			break;
		default:
			break;
		}
	}

	public void setLocatorObserver(LocatorObserver observer) {
		this.mObserver = observer;
	}

	public Feature.Type getObjectType() {
		return mObjectType;
	}

	public Point[] getPoints() {
		return mPoints;
	}

	/**
	 * Has no effect on non-document locators, since only documents show focus state.
	 */
	public void setFocused(boolean focus) {
		if (mObjectType == Feature.Type.Document) {
			if (focus) {
				this.mPaint.setColor(DOCUMENT_FOCUSED_COLOR);
			} else {
				this.mPaint.setColor(DOCUMENT_BLURED_COLOR);
			}
		}
	}

	/**
	 * Starts from a copy of the current corners, so a call made mid-animation continues from where
	 * the outline is now. Cancelling first stops the running animation before its values are
	 * replaced and it is restarted.
	 */
	public void moveTo(Point[] points) {
		if (mAnimator == null) {
			mAnimator = ValueAnimator.ofObject(new LocatorEvaluator(), copyPoints(this.mPoints), points);
			mAnimator.setInterpolator(new LinearInterpolator());
			mAnimator.addUpdateListener(this);
			mAnimator.setDuration(ANIMATION_TIME);
		} else {
			mAnimator.cancel();
			mAnimator.setDuration(ANIMATION_TIME);
			mAnimator.setObjectValues(copyPoints(this.mPoints), points);
		}

		mAnimator.start();
	}

	/**
	 * A deep copy is needed because mPoints may be the evaluator's reusable array, which the next
	 * evaluate call overwrites in place.
	 */
	private static Point[] copyPoints(Point[] src) {
		Point[] copy = new Point[src.length];
		for (int i = 0; i < src.length; i++) {
			copy[i] = new Point(src[i]);
		}
		return copy;
	}

	public void draw(Canvas canvas) {
		mPath.reset();
		boolean isFirst = true;
		// Connects the corners in array order, and close adds the edge from the last corner back
		// to the first.
		for (Point pp : mPoints) {
			if (isFirst) {
				mPath.moveTo(pp.x, pp.y);
				isFirst = false;
			} else {
				mPath.lineTo(pp.x, pp.y);
			}
		}
		mPath.close();

		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is the evaluator's shared array, assigned without copying.
		mPoints = (Point[]) animation.getAnimatedValue();
		if (this.mObserver != null) {
			this.mObserver.onLocatorUpdate(this);
		}
	}

	/**
	 * Maps a type to the id the renderer uses as its handler message code. Types without a case,
	 * such as Unknown, get -1.
	 */
	public static int getLocatorIdByObjectType(Feature.Type type) {
		int id = -1;
		switch (type) {
		case Document:
			id = 0;
			break;
		case MachineReadableZone:
			id = 2;
			break;
		case Barcode:
			id = 3;
			break;
		case Face:
			id = 1;
			break;
		}
		return id;
	}

	public static interface LocatorObserver {
		public void onLocatorUpdate(Locator locator);
	}
}
