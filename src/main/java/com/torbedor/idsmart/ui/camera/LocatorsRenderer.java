/*
 * Keeps one animated Locator per feature type and draws them all on a view's canvas. Feature
 * corners are mapped from preview to view coordinates with a matrix built by setPreviewDetails,
 * which needs the view to have its size already. Each detection restarts a 2-second timer on a
 * Handler. If no new detection of that type arrives in time, its locator is removed and the view
 * is redrawn.
 */
package com.torbedor.idsmart.ui.camera;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torbedor.idsmart.R;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Class specialized in drawing feature object
 */
public class LocatorsRenderer {

	// View to get generate invalidate
	private View mCanvasView;

	private int mStrokeWidth = 1;

	private List<Locator> mLocators = new ArrayList<Locator>();
	private final Matrix mTransformationMatrix;
	private boolean mMirror = false;

	/**
	 * {@link LocatorsRenderer} requires {@link View} to calculate preview transformation and generate invalidate event
	 * 
	 * @param canvasView
	 */
	public LocatorsRenderer(View canvasView) {
		this.mCanvasView = canvasView;
		mStrokeWidth = mCanvasView.getContext().getResources().getDimensionPixelSize(R.dimen.renderer_stroke_width);
		mTransformationMatrix = new Matrix();

	}

	/**
	 * Set actual preview width, height, orientation
	 * 
	 * @param previewWidth
	 * @param previewHeight
	 * @param orientation
	 * @param mirror
	 */
	public void setPreviewDetails(int previewWidth, int previewHeight, int orientation, boolean mirror) {
		int width = previewWidth;
		int height = previewHeight;
		// Rotation comes first, then a translation that moves the rotated image back into positive
		// coordinates, then the scale to view size. For 90 degrees on a 640x480 preview, (x, y)
		// rotates to (-y, x), and the translate by 480 gives (480 - y, x). The result is then
		// scaled by viewWidth/480 and viewHeight/640.
		mTransformationMatrix.setRotate(orientation);
		this.mMirror = mirror;
		switch (orientation) {
		case 90:
			width = previewHeight;
			height = previewWidth;
			mTransformationMatrix.postTranslate(previewHeight, 0);
			break;
		case 180:
			mTransformationMatrix.postTranslate(previewWidth, previewHeight);
			break;
		case 270:
			width = previewHeight;
			height = previewWidth;
			mTransformationMatrix.postTranslate(0, previewWidth);
			break;
		default:
			break;
		}
		// Both scales are zero if the view has not been laid out yet, which collapses every point
		// to the origin.
		float scaleX = (float) mCanvasView.getWidth() / width;
		float scaleY = (float) mCanvasView.getHeight() / height;
		mTransformationMatrix.postScale(scaleX, scaleY, 0, 0);
	}

	/**
	 * Draw all locators on the canvas
	 * 
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		if (mLocators != null) {
			for (Locator loc : mLocators) {
				loc.draw(canvas);
			}
		}
	}

	/**
	 * Add detected feature to renderer
	 * 
	 * @param feature
	 */
	public void addDetectedObject(Feature feature) {
		final int locatorId = Locator.getLocatorIdByObjectType(feature.getType());
		// Cancels the pending clear for this type, so the locator stays while detections keep
		// arriving.
		mClearhandler.removeMessages(locatorId);

		Locator newlocator = null;
		for (Locator locator : mLocators) {
			if (locator.getObjectType() == feature.getType()) {
				if (feature instanceof DocumentReader.DocumentFeature) {
					locator.setFocused(((DocumentReader.DocumentFeature) feature).isFocused());
				}
				// An existing locator animates to the new corners instead of being replaced.
				locator.moveTo(transformPoints(feature.getCorners()));
				newlocator = locator;
				break;
			}
		}
		if (newlocator == null) {
			newlocator = new Locator(mStrokeWidth, feature.getType(), transformPoints(feature.getCorners()));
			if (feature instanceof DocumentReader.DocumentFeature) {
				newlocator.setFocused(((DocumentReader.DocumentFeature) feature).isFocused());
			}
			newlocator.setLocatorObserver(mLocatorObserver);
			mLocators.add(newlocator);
			// A new locator is drawn at once; existing ones redraw through the observer on each
			// animation frame.
			mCanvasView.postInvalidate();
		}

		Message msg = mClearhandler.obtainMessage(locatorId);
		mClearhandler.sendMessageDelayed(msg, 2000);
	}

	/**
	 * Transform point according to current orientation
	 * 
	 * @param points
	 * @return transformed points
	 */
	private Point[] transformPoints(Point[] points) {
		// Expects exactly four corners, since the buffer is built from indices 0 to 3.
		float[] buffer = new float[] { points[0].x, points[0].y, points[1].x, points[1].y, points[2].x, //
				points[2].y, points[3].x, points[3].y };
		float[] finalPos = new float[points.length * 2];
		mTransformationMatrix.mapPoints(finalPos, buffer);
		Point[] result = new Point[points.length];
		for (int i = 0, j = 0; i < points.length; ++i, j += 2) {
			result[i] = new Point(Math.round(finalPos[j]), Math.round(finalPos[j + 1]));
			if (mMirror) {
				// Mirroring flips each point vertically around the view height, after the matrix
				// has been applied.
				result[i].y = mCanvasView.getHeight() - result[i].y;
			}
		}
		return result;
	}

	@SuppressLint("HandlerLeak")
	private Handler mClearhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int id = msg.what;
			for (int i = 0; i < mLocators.size(); i++) {
				Locator locator = mLocators.get(i);
				int locatorId = Locator.getLocatorIdByObjectType(locator.getObjectType());
				if (locatorId == id) {
					mLocators.remove(i);
					break;
				}
			}
			mCanvasView.postInvalidate();
		}

	};

	private Locator.LocatorObserver mLocatorObserver = new Locator.LocatorObserver() {

		@Override
		public void onLocatorUpdate(Locator locator) {
			mCanvasView.postInvalidate();
		}
	};
}
