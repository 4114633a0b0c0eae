/*
 * Lets the user adjust the corners of a detected feature in an image and then saves the cropped
 * result. onCreate reads the input image (a file path, or a content Uri when no path is given),
 * the output path, any known corners and the detection target from the arguments. onCreateView
 * then starts a chain of background tasks through the one field mCurrntTask: ImageLoadTask decodes
 * the image, and its completion starts DetectTask, which searches for corners under a time limit.
 * Pressing submit runs CropTask, which crops, scales, rotates and writes a JPEG.
 * mAsyncTaskListener shows a progress dialog for each task, moves results into the editor view,
 * and notifies BoundsEditorFragmentListener after a successful crop.
 */
package com.torbedor.idsmart.ui.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.R;
import com.torbedor.idsmart.core.Detector;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.Feature;
import com.torbedor.idsmart.core.MrzReader;
import com.torbedor.idsmart.core.OnProgressChangeCallback;
import com.torbedor.idsmart.util.BaseAsyncTask;
import com.torbedor.idsmart.util.FilesManager;
import com.torbedor.idsmart.util.ImageUtils;
import com.torbedor.idsmart.util.UiUtils;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fragment that allows the user to correct the corners of feature
 */
public class ManualExtractionFragment extends Fragment {

    public static final String TAG = ManualExtractionFragment.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    /**
     * Input source. A non-empty path takes precedence; the Uri is only read and used when the path
     * is empty.
     */
    private String mInputImagePath = null;
    private Uri mInputImageUri = null;
    /**
     * Descriptor opened for a Uri input during submit. It stays open while CropTask reads from it
     * and is closed when that task finishes, or when a later submit replaces it.
     */
    private ParcelFileDescriptor mInputDescriptor = null;
    private String mOutputImagePath = null;
    private BoundsEditor mDocumentSelectionView = null;
    /**
     * Corners of the feature, taken from the arguments or from detection. Null means no corners
     * are known, and selection then falls back to the whole image.
     */
    private Point[] mFeatureBounds = null;
    /**
     * The one background task this fragment currently follows. Each new task replaces it, and its
     * listener is cleared once the result has been handled.
     */
    private BaseAsyncTask<Void, ?, ?> mCurrntTask = null;
    /**
     * Toggle state for btnAutoSelect. True means the feature corners are currently selected rather
     * than the whole image.
     */
    private boolean mSelectedDocument = true;
    private int mTarget;
    private BoundsEditorFragmentListener mFragmetnListener = null;
    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // When corners are known, each press alternates between the whole image and the
            // feature corners and swaps the button icon. Without corners, every press selects the
            // whole image and the toggle flag is left unchanged.
            if (id == R.id.btnAutoSelect) {
                if (mFeatureBounds != null) {
                    if (mSelectedDocument) {
                        selectNone();
                        ((ImageView) view).setImageResource(R.drawable.ic_action_select_original);
                    } else {
                        selectDocument();
                        ((ImageView) view).setImageResource(R.drawable.ic_action_select_all);
                    }
                    mSelectedDocument = !mSelectedDocument;
                } else {
                    selectNone();
                    ((ImageView) view).setImageResource(R.drawable.ic_action_select_all);
                }
            } else if (id == R.id.btnRotateLeft) {
                mDocumentSelectionView.rotateLeft();
            } else if (id == R.id.btnRotateRight) {
                mDocumentSelectionView.rotateRight();
            } else if (id == R.id.btnSubmit) {
                submit();
            }
        }
    };

    /**
     * Arguments are expected to use the ManualExtractionArguments keys that onCreate and submit
     * read.
     */
    public static ManualExtractionFragment createInstance(Bundle bundle) {
        ManualExtractionFragment fragment = new ManualExtractionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the listener for feature extraction events.
     *
     * @param listener Listener object.
     */
    public void setBoundsEditorFragmentListener(BoundsEditorFragmentListener listener) {
        mFragmetnListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // A missing or empty path makes the Uri mandatory. If both are absent, creation fails with
        // a RuntimeException.
        mInputImagePath = arguments.getString(ManualExtractionArguments.EXTRA_IMAGE_PATH);

        if (TextUtils.isEmpty(mInputImagePath)) {
            mInputImageUri = arguments.getParcelable(ManualExtractionArguments.EXTRA_IMAGE_URI);
            if (mInputImageUri == null) {
                throw new RuntimeException("Input image not provided. Please provide image path or image uri.");
            }
        }

        String extractedImagePath = arguments.getString(ManualExtractionArguments.EXTRA_EXTRACTED_IMAGE_PATH);
        // The output path is the path of the File that FilesManager.createFile returns for the
        // requested extracted-image path.
        mOutputImagePath = FilesManager.createFile(extractedImagePath).getPath();
        // Bundle returns a Parcelable[], which cannot be cast to Point[] as a whole, so each
        // element is cast and copied into a new Point array.
        Parcelable[] boundsObjects = arguments.getParcelableArray(ManualExtractionArguments.EXTRA_FEATURE_BOUNDS);
        if (boundsObjects != null) {
            int count = boundsObjects.length;
            mFeatureBounds = new Point[boundsObjects.length];
            for (int i = 0; i < count; i++) {
                mFeatureBounds[i] = (Point) boundsObjects[i];
            }
        }

        // Without an explicit target, detection looks for a document rather than an MRZ.
        mTarget = arguments.getInt(ManualExtractionArguments.EXTRA_TARGET, ManualExtractionArguments.TARGET_DOCUMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bounds_editor, container, false);
        initialize(root);

        // Loading starts as soon as the view exists. The task receives the application context
        // rather than the Activity.
        if (!TextUtils.isEmpty(mInputImagePath)) {
            mCurrntTask = new ImageLoadTask(getActivity().getApplicationContext(), mInputImagePath);
        } else {
            mCurrntTask = new ImageLoadTask(getActivity().getApplicationContext(), mInputImageUri);
        }
        mCurrntTask.setTaskListener(mAsyncTaskListener);
        mCurrntTask.execute();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener keeps a task that is still running from touching the destroyed
        // view when it finishes. The task itself is not cancelled.
        if (mCurrntTask != null) {
            mCurrntTask.setTaskListener(null);
            mCurrntTask = null;
        }

        if (mDocumentSelectionView != null) {
            // Clearing the image drops the editor's reference to the loaded bitmap.
            mDocumentSelectionView.setImage(null);
            mDocumentSelectionView = null;
        }
    }

    ////////// Initializing ////////////////

    private void initialize(View view) {
        // All four buttons share one listener, which dispatches on the view id.
        view.findViewById(R.id.btnAutoSelect).setOnClickListener(mOnclickListener);
        view.findViewById(R.id.btnSubmit).setOnClickListener(mOnclickListener);
        view.findViewById(R.id.btnRotateLeft).setOnClickListener(mOnclickListener);
        view.findViewById(R.id.btnRotateRight).setOnClickListener(mOnclickListener);

        RelativeLayout containerView = (RelativeLayout) view.findViewById(R.id.PreviewFrame);
        // The editor view is created in code and centred in PreviewFrame. The zoom preview is
        // added below it, hidden, sized from zoom_preview_size, and placed top-centre with a top
        // margin.
        BoundsEditorView correctorView = new BoundsEditorView(getActivity());
        correctorView.setContainer(containerView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerView.addView(correctorView, params);
        DragPreview previewView = new DragPreview(getActivity());
        previewView.setVisibility(View.GONE);
        int previewSize = getResources().getDimensionPixelSize(R.dimen.zoom_preview_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.zoom_preview_margin);
        params = new RelativeLayout.LayoutParams(previewSize, previewSize);
        params.setMargins(0, margin, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerView.addView(previewView, params);
        correctorView.setPreviewView(previewView);

        mDocumentSelectionView = correctorView;
    }

    ///////////////////// Selecting ///////////////

    private void selectDocument() {
        // With no known corners, selecting the document means selecting the whole image.
        if (mFeatureBounds != null) {
            mDocumentSelectionView.select(mFeatureBounds);
        } else {
            mDocumentSelectionView.selectAll();
        }
    }

    private void selectNone() {
        mDocumentSelectionView.selectAll();
    }

    ////////////////// Submitting /////////////////

    private void submit() {
        // Corners and rotation are read from the editor at the moment of submit, not from
        // mFeatureBounds.
        Point[] points = mDocumentSelectionView.getSelected();
        int rotation = mDocumentSelectionView.getImageRotation();
        Bundle bundle = getArguments();
        // JPEG quality and the maximum longest edge come from the arguments, with IDSmart defaults
        // when they are absent.
        int quality = bundle.getInt(ManualExtractionArguments.EXTRA_JPEG_QUALITY, IDSmart.DEFAULT_JPEG_IMAGE_QUALITY);
        int maxPixels = bundle.getInt(ManualExtractionArguments.EXTRA_MAX_IMAGE_LONGEST_EDGE_LENGHT, IDSmart.MAXIMUM_DOCUMENT_EGDE_LEGHT);
        if (!TextUtils.isEmpty(mInputImagePath)) {
            mCurrntTask = new CropTask(mInputImagePath, points, rotation, mOutputImagePath, quality, maxPixels);
        } else {
            try {
                // The new descriptor is opened before the previous one is closed and replaced, so
                // mInputDescriptor always holds the descriptor the running CropTask reads from.
                ParcelFileDescriptor pfd = getActivity().getContentResolver().openFileDescriptor(mInputImageUri, "r");
                closeInputDescriptor();
                mInputDescriptor = pfd;
                FileDescriptor fd = pfd.getFileDescriptor();
                mCurrntTask = new CropTask(fd, points, rotation, mOutputImagePath, quality, maxPixels);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        mCurrntTask.setTaskListener(mAsyncTaskListener);
        mCurrntTask.execute();
    }

    //////////////// Other /////////////////

    private void showProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        // Any earlier dialog is dismissed first, so at most one dialog is tracked in
        // mProgressDialog.
        dismissProgressDialog();

        Activity activity = getActivity();
        // Without a live Activity no dialog is shown. mProgressDialog then stays null, so the
        // later dismiss does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A null cancel listener makes the dialog non-cancelable. Otherwise the dialog can be
        // cancelled and reports to that listener.
        if (onCancelListener == null) {
            mProgressDialog = ProgressDialog.show(activity, "", message, true, false);
        } else {
            mProgressDialog = ProgressDialog.show(activity, "", message, true, true, onCancelListener);
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * A failure while closing is only logged, and the field is cleared either way, so a second
     * call does nothing.
     */
    private void closeInputDescriptor() {
        if (mInputDescriptor != null) {
            try {
                mInputDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mInputDescriptor = null;
        }
    }

    /**
     * Decodes the whole input image into a Bitmap on a background thread.
     */
    private static class ImageLoadTask extends BaseAsyncTask<Void, Void, Bitmap> {

        private final Context mContext;
        private final String mFilePath;
        private final Uri mFileUri;

        public ImageLoadTask(Context context, String filePath) {
            mContext = context;
            mFilePath = filePath;
            mFileUri = null;
        }

        public ImageLoadTask(Context context, Uri fileUri) {
            mContext = context;
            mFilePath = null;
            mFileUri = fileUri;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            System.gc();
            Bitmap bitmap = null;
            // Returns null when decoding fails or when the Uri cannot be opened.
            if (mFilePath != null) {
                bitmap = BitmapFactory.decodeFile(mFilePath);
            } else {
                try {
                    ParcelFileDescriptor pfd = mContext.getContentResolver().openFileDescriptor(mFileUri, "r");
                    FileDescriptor fd = pfd.getFileDescriptor();
                    bitmap = BitmapFactory.decodeFileDescriptor(fd);
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }
    }

    /**
     * Decodes only the bounding box of the chosen corners, crops it to those corners, then scales
     * and rotates the result and writes it as a JPEG to mOutputPath.
     */
    private static class CropTask extends BaseAsyncTask<Void, Void, Void> {

        private final String mInputPath;
        private final FileDescriptor mInputDescripton;
        private final Point[] mPoints;
        private final int mRotation;
        private final String mOutputPath;
        private final int mQuality;
        private final int mMaxSize;
        /**
         * Read by mAsyncTaskListener after completion. It is true only when the JPEG was written
         * without any exception.
         */
        private boolean mSucceeded = false;

        public CropTask(String inputPath, Point[] points, int rotation, String outputPath, int quality, int maxSize) {
            mInputPath = inputPath;
            mInputDescripton = null;
            mPoints = points;
            mRotation = rotation;
            mOutputPath = outputPath;
            mQuality = quality;
            mMaxSize = maxSize;
        }

        public CropTask(FileDescriptor inputDescripton, Point[] points, int rotation, String outputPath, int quality, int maxSize) {
            mInputPath = null;
            mInputDescripton = inputDescripton;
            mPoints = points;
            mRotation = rotation;
            mOutputPath = outputPath;
            mQuality = quality;
            mMaxSize = maxSize;
        }

        @Override
        protected Void doInBackground(Void... ignore) {
            FileOutputStream os = null;
            try {
                BitmapRegionDecoder decoder = null;
                try {
                    if (!TextUtils.isEmpty(mInputPath)) {
                        // A region decoder avoids loading the full image when only the area around
                        // the corners is needed.
                        decoder = BitmapRegionDecoder.newInstance(mInputPath, false);
                    } else {
                        decoder = BitmapRegionDecoder.newInstance(mInputDescripton, false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

                Rect roi = UiUtils.getBoundingBox(mPoints);

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                System.gc();
                Bitmap out;
                try {
                    // The decoder is recycled even when decodeRegion throws.
                    out = decoder.decodeRegion(roi, opts);
                } finally {
                    decoder.recycle();
                }

                // Shifts the corners by their smallest x and y, which moves them into the
                // coordinates of the decoded region when its top-left corner lies at that minimum.
                // For example, (100,50), (400,60), (410,300) and (90,290) give a minimum of
                // (90,50) and become (10,0), (310,10), (320,250) and (0,240). The points in
                // mPoints are changed in place.
                int minX = Integer.MAX_VALUE;
                int minY = Integer.MAX_VALUE;

                for (Point p : mPoints) {
                    if (p.x < minX) minX = p.x;
                    if (p.y < minY) minY = p.y;
                }

                for (Point p : mPoints) {
                    p.x -= minX;
                    p.y -= minY;
                }
                System.gc();
                out = ImageUtils.cropBitmap(out, mPoints);

                Matrix matrix = null;
                // Only an image whose longest edge exceeds mMaxSize is scaled, and both axes use
                // the same factor. For example, 4000x3000 with a limit of 2000 gives a scale of
                // 0.5 and a result of 2000x1500.
                int maxDimension = Math.max(out.getWidth(), out.getHeight());
                if (maxDimension > mMaxSize) {
                    float scale = (float) mMaxSize / (float) maxDimension;
                    if (matrix == null) {
                        matrix = new Matrix();
                        matrix.setScale(scale, scale);
                    }
                }

                // Rotation is applied after any scaling. Without scaling, a matrix holding only
                // the rotation is created.
                if (mRotation != 0) {
                    if (matrix == null) {
                        matrix = new Matrix();
                        matrix.setRotate(mRotation);
                    } else {
                        matrix.postRotate(mRotation);
                    }
                }

                // A new bitmap is made only when scaling or rotation is needed, with filtering
                // enabled.
                if (matrix != null) {
                    System.gc();
                    out = Bitmap.createBitmap(out, 0, 0, out.getWidth(), out.getHeight(), matrix, true);
                }

                os = new FileOutputStream(mOutputPath);
                // mSucceeded follows the result of compress. An exception anywhere in this method
                // leaves it false, and the finally block closes the stream on those paths.
                boolean written = out.compress(Bitmap.CompressFormat.JPEG, mQuality, os);
                os.close();
                mSucceeded = written;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Runs DocumentReader or MrzReader on the loaded bitmap. The search is stopped through the
     * progress callback once DETECTION_TIMEOUT milliseconds have passed.
     */
    private static class DetectTask extends BaseAsyncTask<Void, Void, Feature> {

        private static final int DETECTION_TIMEOUT = 2000;

        private final Bitmap mSourceImage;
        private final int mTarget;
        /**
         * Written by the timeout runnable on the Handler's thread and read by the callback on the
         * background thread, which is why it is volatile.
         */
        volatile boolean mRun = true;
        private Handler mHandler;

        public DetectTask(Bitmap sourceImage, int target) {
            mSourceImage = sourceImage;
            mTarget = target;
            // new Handler() binds to the Looper of the thread that constructs the task, so the
            // timeout runnable runs on that thread.
            mHandler = new Handler();
        }

        private final Runnable mCanletationRunnable = new Runnable() {

            @Override
            public void run() {
                mRun = false;
            }
        };

        @Override
        protected Feature doInBackground(Void... voids) {
            Detector detector;
            // Any target other than TARGET_DOCUMENT is read as an MRZ.
            if (mTarget == ManualExtractionArguments.TARGET_DOCUMENT) {
                detector = new DocumentReader();
            } else {
                detector = new MrzReader();
            }

            Feature feature = null;
            try {
                // Each progress report returns mRun. After the timeout fires, the callback answers
                // false to the detector.
                OnProgressChangeCallback progressCallback = new OnProgressChangeCallback() {
                    @Override
                    public boolean onProgressChange(int current, int total) {
                        return mRun;
                    }
                };
                // The timeout is posted just before detect and removed after it returns, so a
                // search that finishes in time is not affected.
                mHandler.postDelayed(mCanletationRunnable, DETECTION_TIMEOUT);
                feature = detector.detect(mSourceImage, progressCallback);
                mHandler.removeCallbacks(mCanletationRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The detector is released whether or not detection threw. A null feature means no
            // result.
            detector.release();
            return feature;
        }

        @Override
        protected void onPostExecute(Feature feature) {
            super.onPostExecute(feature);
        }
    }

    /**
     * Runs the task chain. Load starts detection, detection updates the selection, and crop
     * reports the saved file.
     */
    private BaseAsyncTask.AsyncTaskListener mAsyncTaskListener = new BaseAsyncTask.AsyncTaskListener() {
        @Override
        public void onTaskStarted(AsyncTask<?, ?, ?> task) {
            // Each task kind gets its own non-cancelable progress message.
            if (task instanceof ImageLoadTask) {
                showProgressDialog("Loading...", null);
            } else if (task instanceof DetectTask) {
                showProgressDialog("Nearly there...", null);
            } else if (task instanceof CropTask) {
                showProgressDialog("We're getting busy...", null);
            }
        }

        @Override
        public void onTaskFinished(AsyncTask<?, ?, ?> task) {
            dismissProgressDialog();
            // The image is handed to the editor at once. The rotation from the arguments and the
            // initial selection are applied in a one-time layout listener, which removes itself
            // after its first call, so they take effect once the editor has been laid out.
            if (task instanceof ImageLoadTask) {
                Bitmap image = ((ImageLoadTask) task).getResult();
                ((ImageLoadTask) task).setTaskListener(null);
                mDocumentSelectionView.setImage(image);
                mDocumentSelectionView.addLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int rotationAngle = getArguments().getInt(ManualExtractionArguments.EXTRA_ROTATION, 0);
                        mDocumentSelectionView.setImageRotation(rotationAngle);
                        selectDocument();
                        mDocumentSelectionView.removeLayoutListener(this);
                    }
                });
                // Detection runs on the same bitmap the editor shows and reports back to this same
                // listener.
                mCurrntTask = new DetectTask(image, mTarget);
                mCurrntTask.setTaskListener(this);
                mCurrntTask.execute();
            } else if (task instanceof DetectTask) {
                Feature feature = ((DetectTask) task).getResult();
                ((DetectTask) task).setTaskListener(null);
                // When detection finds nothing, corners passed in the arguments are kept, and the
                // selection is refreshed either way.
                if (feature != null) {
                    mFeatureBounds = feature.getCorners();
                }
                selectDocument();
                mCurrntTask.setTaskListener(null);
                mCurrntTask = null;
            } else if (task instanceof CropTask) {
                // The Uri descriptor is closed once the crop is done. The fragment listener is
                // told only when the JPEG was written, and it receives the editor's current
                // rotation.
                closeInputDescriptor();
                if (mFragmetnListener != null && ((CropTask) task).mSucceeded) {
                    mFragmetnListener.onFeatureExtracted(ManualExtractionFragment.this, mOutputImagePath, mDocumentSelectionView.getImageRotation());
                }
                mCurrntTask.setTaskListener(null);
                mCurrntTask = null;
            }
        }
    };

    ///////////////////// Interfaces //////////////////

    public interface BoundsEditorFragmentListener {

        /**
         * Called when feature has been cropped.
         *
         * @param fragment The Fragment object.
         * @param path     Path of the cropped feature.
         * @param rotation Rotation applied to the cropped image.
         */
        public void onFeatureExtracted(ManualExtractionFragment fragment, String path, int rotation);
    }
}
