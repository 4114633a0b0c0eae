package com.torbedor.idsmart.scanner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torbedor.idsmart.R;

/**
 * Main SDK's activity class used for scanning documents or machine readable zones. Explicit launch required. After scan is done the results are delivered
 * through {@link DocumentScannerEventReceiver} instances registered via
 * {@link DocumentScannerService#registerEventReceiver(android.content.Context, DocumentScannerEventReceiver)}
 * <p>
 * {@code activity.getApplicationContext().startActivity(i);}
 * </p>
 * {@link #EXTRA_OPERATION_IDENTIFIER} argument is same as scan identifier in {@link DocumentScannerService#EXTRA_SCAN_IDENTIFIER}
 */
public class DocumentScannerActivity extends FragmentActivity {
    /**
     * Normal document recognition scanning mode
     */
    public static final int SCANNER_TYPE_DOCUMENT = 1;
    /**
     * Machine readable zone scanning mode
     */
    public static final int SCANNER_TYPE_MACHINE_READABLE_ZONE = 2;
    static final String TAG = DocumentScannerActivity.class.getSimpleName();
    /******************************** DOCUMENT RECOGNITION PARAMS ********************************/
    /**
     * Key for passing boolean in {@link android.os.Bundle} to not show document corner editor or show it
     */
    public static final String EXTRA_USE_MANUAL_EXTRACTION = TAG + ".useManualExtraction";
    /**
     * Key for passing boolean in {@link android.os.Bundle} to determine whatever to draw corner overlay in camera preview or not
     */
    public static final String EXTRA_DRAW_FEEDBACK = TAG + ".drawDetectionFeedback";
    /**
     * Key for passing boolean in {@link android.os.Bundle} to not use auto capture mode or not
     */
    public static final String EXTRA_ENABLE_AUTO_CAPTURE = TAG + ".enableAutoCapture";
    /**
     * {@link android.os.Bundle} key for passing proprietary identifier of user's scan.
     */
    public static final String EXTRA_OPERATION_IDENTIFIER = TAG + ".operationIdentifier";
    /******************************** USE CAMERA ACTIVITY ********************************/
    /**
     * {@link android.os.Bundle} key for passing image file path that will be used instead of camera capture
     */
    public static final String EXTRA_IMAGE_FILE_PATH = TAG + "extra_image_file_path";
    /**
     * {@link android.os.Bundle} key for passing image uri that will be used instead of camera capture.
     */
    public static final String EXTRA_IMAGE_URI = TAG + "extra_image_uri";
    /**
     * Key for setting scanning mode
     */
    public static final String EXTRA_SCANNER_TYPE = TAG + ".scannerType";
    /**
     * Scanning flow driven by this activity
     */
    private ScannerStory mStory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }

        int type = arguments.getInt(EXTRA_SCANNER_TYPE, SCANNER_TYPE_DOCUMENT);
        if (type == SCANNER_TYPE_DOCUMENT) {
            mStory = new DocumentScannerStory(this, arguments);
        } else if (type == SCANNER_TYPE_MACHINE_READABLE_ZONE) {
            mStory = new MrzScannerStory(this);
        }

        mStory.begin();
    }

    @Override
    public void onBackPressed() {
        if (!mStory.cancel()) {
            super.onBackPressed();
        }
    }
}
