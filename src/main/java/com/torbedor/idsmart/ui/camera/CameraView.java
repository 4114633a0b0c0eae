/*
 * Shows a camera preview on a TextureView and feeds every preview frame to a DetectionPerformer.
 * Each frame's features are passed to a renderer that draws on an overlay, and the first feature's
 * corners are kept as the current bounds. A preview only starts once a camera has been given
 * through startPreview and the surface texture exists, in whichever order those two happen.
 * Detection stops after the capture listener returns true and starts again on the next
 * startPreview.
 */
package com.torbedor.idsmart.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.idsmart.core.Feature;
import com.torbedor.idsmart.performer.DetectionPerformer;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview with live detection: runs the {@link DetectionPerformer} on each preview frame, draws the
 * detected features and hands the capture object to the {@link OnCaptureListener}.
 */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    public interface OnCaptureListener {
        /** @return true when the capture was taken, so detection stops. */
        boolean onObjectCapture(Object result);
    }

    private final TextureView mTextureView;
    private final FeedbackView mFeedbackView;
    private final FocusIndicator mFocusIndicator;
    /**
     * The renderer draws onto mFeedbackView, so it is created after that view.
     */
    private final LocatorsRenderer mRenderer;
    private Camera mCamera;
    private int mFacing;
    private int mOrientation;
    private boolean mDrawFeedback = true;
    /**
     * When true, onPreviewFrame ignores frames until startPreview resets it.
     */
    private boolean mCaptured;
    private DetectionPerformer mPerformer;
    private OnCaptureListener mCaptureListener;
    /**
     * Preview-frame coordinates; CameraUtils.convertPreviewToPictureCoordinates scales them to
     * picture size.
     */
    private Point[] mDetectedBounds;

    public CameraView(Context context) {
        super(context);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView);
        mFeedbackView = new FeedbackView(context);
        addView(mFeedbackView);
        mFocusIndicator = new FocusIndicator(context);
        addView(mFocusIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRenderer = new LocatorsRenderer(mFeedbackView);
    }

    public void setDrawFeedback(boolean drawFeedback) {
        mDrawFeedback = drawFeedback;
    }

    public void setOnCaptureListener(OnCaptureListener listener) {
        mCaptureListener = listener;
    }

    public void setDetectionPerformer(DetectionPerformer performer) {
        mPerformer = performer;
    }

    public void startPreview(Camera camera, int facing, int displayOrientation) {
        mCamera = camera;
        mFacing = facing;
        mOrientation = displayOrientation;
        // Resetting the flag lets a new capture happen after an earlier one.
        mCaptured = false;
        camera.setDisplayOrientation(displayOrientation);
        // When the texture is not ready yet, onSurfaceTextureAvailable starts the camera later.
        if (isSurfaceTextureAvailable()) {
            startCamera();
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no more frames reach onPreviewFrame
            // after this.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera = null;
        }
    }

    public boolean isSurfaceTextureAvailable() {
        return mTextureView.isAvailable();
    }

    /** Bounds of the primary feature found on the last frame, in preview coordinates, or null. */
    public Point[] getDetectedFeatureBounds() {
        return mDetectedBounds;
    }

    public FocusIndicator.State getFocusState() {
        return mFocusIndicator.getState();
    }

    public void updateFocusIndicatorState(FocusIndicator.State state) {
        mFocusIndicator.setState(state);
    }

    public void moveFocusIndicator(int x, int y) {
        // Centres the indicator on the point: for x = 500 and a width of 80, the left edge goes to
        // 460.
        mFocusIndicator.setX(x - mFocusIndicator.getWidth() / 2f);
        mFocusIndicator.setY(y - mFocusIndicator.getHeight() / 2f);
    }

    private void startCamera() {
        try {
            mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
        } catch (IOException e) {
            // If the texture cannot be attached, the preview is not started and no callback is
            // set.
            return;
        }
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        if (size != null) {
            // The renderer needs the frame size, rotation and mirroring to place features drawn in
            // preview coordinates.
            mRenderer.setPreviewDetails(size.width, size.height, mOrientation,
                    mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped when there is no performer, after a capture, or when no data arrives.
        if (mPerformer == null || mCaptured || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Frames are passed as NV21, the Camera API's default preview format, since no format is
        // set here.
        Object result = mPerformer.perform(data, size.width, size.height, ImageFormat.NV21);
        List<Feature> features = mPerformer.getFeatures();
        // Only the first feature's corners are kept; with no features the bounds become null.
        mDetectedBounds = features.isEmpty() ? null : features.get(0).getCorners();
        if (mDrawFeedback) {
            for (Feature feature : features) {
                mRenderer.addDetectedObject(feature);
            }
        }
        if (result != null && mCaptureListener != null) {
            // The listener's return value decides whether detection continues on later frames.
            mCaptured = mCaptureListener.onObjectCapture(result);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Covers the case where startPreview ran before the texture existed.
        if (mCamera != null) {
            startCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopPreview();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPerformer != null) {
            // The performer is released when the view leaves the window.
            mPerformer.release();
        }
    }

    /** Draws the renderer's locators over the preview. */
    private class FeedbackView extends View {
        FeedbackView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing is delegated to the renderer, which holds the detected features.
            mRenderer.draw(canvas);
        }
    }
}
