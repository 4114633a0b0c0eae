/*
 * Opens a camera by id off the main thread and returns the Camera, or null if the open fails.
 * Camera info is filled before the open attempt, and a failure's localized message is kept for
 * getErrorMessage.
 */
package com.torbedor.idsmart.ui.camera;

import android.hardware.Camera;

import com.torbedor.idsmart.util.BaseAsyncTask;

class OpenCameraTask extends BaseAsyncTask<Void, Void, Camera> {

	public OpenCameraTask(int cameraId) {
		this.mCameraId = cameraId;
	}

	private final int mCameraId;

	private String mErrorMessage;

	private Camera.CameraInfo mCameraInfo;

	public int getCameraId() {
		return mCameraId;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public Camera.CameraInfo getCameraInfo() {
		return mCameraInfo;
	}

	@Override
	protected Camera doInBackground(Void... params) {
		Camera camera = null;
		mCameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(this.mCameraId, mCameraInfo);
		try {
			camera = Camera.open(this.mCameraId);
		} catch (RuntimeException e) {
			e.printStackTrace();
			// The null return together with this message signals the failure to the caller.
			mErrorMessage = e.getLocalizedMessage();
		}
		return camera;
	}
}
