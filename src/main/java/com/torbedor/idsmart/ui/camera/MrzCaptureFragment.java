/*
 * Shows a camera preview that detects a machine-readable zone and reports results to a
 * MrzCaptureListener. onResume opens the camera asynchronously through OpenCameraTask, and onPause
 * releases it. Once the camera is open, the flash button is shown only if torch mode is supported,
 * and the preview starts with the display orientation. When CameraView reports a capture, the
 * preview stops, a shutter sound plays and the metadata goes to the listener. Open failures and
 * help clicks go to the same listener.
 */
package com.torbedor.idsmart.ui.camera;

import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.idsmart.R;
import com.torbedor.idsmart.core.MrzReader;
import com.torbedor.idsmart.performer.MrzDetectionPerformer;
import com.torbedor.idsmart.util.BaseAsyncTask;
import com.torbedor.idsmart.util.SoundEffectPlayer;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Default implementation of MRZ capturing part of ID recognition process.
 */
public class MrzCaptureFragment extends Fragment {
	static final String TAG = MrzCaptureFragment.class.getSimpleName();

	private CameraView mPreview;
	private Camera mCamera;
	private View mBtnFlash;
	private MrzCaptureListener mListener;
	private SoundEffectPlayer mPlayer;
	private OpenCameraTask mOpenCameraTask;

	public static MrzCaptureFragment createInstance(Bundle args) {
		MrzCaptureFragment fragment = new MrzCaptureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// make volume change volume of 'music' stream like all sound effects in this application (instead of ringtone)
		FragmentActivity activity = getActivity();
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// player of different camera sounds
		this.mPlayer = new SoundEffectPlayer(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mrz_capture, container, false);

		// add preview from camera as first component in layout
		// it is a bit tricky not to bind camera preview to UI design
		ViewGroup cameraPreview = (ViewGroup) view.findViewById(R.id.camera_preview);
		this.mPreview = new CameraView(getActivity());
		// Feedback drawing is turned on, the MRZ performer supplies detections, and captures come
		// back through mCaptureListener.
		this.mPreview.setDrawFeedback(true);
		this.mPreview.setDetectionPerformer(new MrzDetectionPerformer(getActivity().getApplicationContext()));
		this.mPreview.setOnCaptureListener(mCaptureListener);
		// Inserted at index 1, so the layout's child at index 0 stays drawn beneath the preview.
		cameraPreview.addView(this.mPreview, 1);

		this.mBtnFlash = view.findViewById(R.id.flash);
		this.mBtnFlash.setOnClickListener(this.mClickListener);

		view.findViewById(R.id.btnCameraHelp).setOnClickListener(this.mClickListener);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	public void onPause() {
		super.onPause();
		closeCamera();
	}

	/**
	 * @param listener
	 * @see MrzCaptureListener
	 */
	public void setMrzCaptureListener(MrzCaptureListener listener) {
		this.mListener = listener;
	}

	// *************************************************
	// Camera functionality
	// *************************************************

	private void openCamera() {
		// Camera id 0 is always used.
		mOpenCameraTask = new OpenCameraTask(0);
		mOpenCameraTask.setTaskListener(new BaseAsyncTask.AsyncTaskListener() {

			@Override
			public void onTaskStarted(AsyncTask<?, ?, ?> task) {
				// do nothing
			}

			@Override
			public void onTaskFinished(AsyncTask<?, ?, ?> task) {
				// Runs after the background open; a null camera means Camera.open failed, and the
				// stored message is reported instead.
				OpenCameraTask open = (OpenCameraTask) task;
				mCamera = open.getResult();
				if (mCamera == null) {
					if (mListener != null) {
						mListener.onMrzError(open.getErrorMessage());
					}
					return;
				}
				// actualize flash button
				Camera.Parameters params = mCamera.getParameters();
				// no flash modes are reported when the camera has no flash
				List<String> flashModes = params.getSupportedFlashModes();
				if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					mBtnFlash.setVisibility(View.VISIBLE);
					mBtnFlash.setSelected(false);
				} else {
					mBtnFlash.setVisibility(View.GONE);
				}

				// open preview
				int cameraId = open.getCameraId();
				int displayOrientaion = CameraUtils.calculateDisplayOrientation(getActivity(), cameraId);
				// The preview starts only after a camera has been obtained and the flash button
				// has been updated.
				mPreview.startPreview(mCamera, open.getCameraInfo().facing, displayOrientaion);
			}
		});
		mOpenCameraTask.execute();
	}

	private void closeCamera() {
		if (mOpenCameraTask == null) {
			return;
		}
		// Detaching the listener first keeps an open that is still running from starting the
		// preview after the fragment has paused.
		mOpenCameraTask.setTaskListener(null);

		try {
			// get blocks until the open finishes, so a camera obtained just before the pause is
			// still released.
			mCamera = mOpenCameraTask.get();
			if (mCamera != null) {
				// The preview is stopped before release, and the field is cleared because the
				// camera cannot be used afterwards.
				mPreview.stopPreview();
				mCamera.cancelAutoFocus();
				mCamera.release();
				mCamera = null;
			}
			mOpenCameraTask = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	// *************************************************
	// Listeners
	// *************************************************

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btnCameraHelp) {
				if (mListener != null) {
					mListener.onMrzHelp();
				}
			} else if (id == R.id.flash) {
				// Flash clicks are ignored until the camera is open.
				if (mCamera == null) {
					return;
				}
				Camera.Parameters params = mCamera.getParameters();
				// Toggles between torch and off based on the camera's current mode, and mirrors
				// the new state in the button's selected flag.
				if (!params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					mBtnFlash.setSelected(true);
				} else {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					mBtnFlash.setSelected(false);
				}
				mCamera.setParameters(params);
			}
		}
	};

	private CameraView.OnCaptureListener mCaptureListener = new CameraView.OnCaptureListener() {
		@Override
		public boolean onObjectCapture(Object object) {
			// Stops the camera preview directly; nothing here restarts it.
			mCamera.stopPreview();
			mPlayer.playEffect(SoundEffectPlayer.Effect.TAKE_PHOTO);
			if (mListener != null) {
				// The captured object is cast to MRZ metadata before being passed on.
				mListener.onMrzCepture((MrzReader.MachineReadableZoneMetadata) object);
			}
			return true;
		}
	};

	public interface MrzCaptureListener {
		public void onMrzCepture(MrzReader.MachineReadableZoneMetadata metadata);

		public void onMrzHelp();

		public void onMrzError(String errorMessage);
	}
}
