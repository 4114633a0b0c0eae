package com.torbedor.idsmart.performer;

import com.torbedor.idsmart.core.FaceDetector;
import com.torbedor.idsmart.core.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the biggest face on each frame; the face is the primary feature of the capture.
 */
public class FaceDetectionPerformer implements DetectionPerformer {

    public enum Type {
        /** The user's own face, from the front camera: fast detection. */
        SelfFaceDetector
    }

    private final FaceDetector mDetector;
    private List<Feature> mFeatures = new ArrayList<Feature>();

    public FaceDetectionPerformer(Type type) {
        FaceDetector.Options options = new FaceDetector.Options();
        options.setAccuracy(FaceDetector.Options.ACCURACY_LOW);
        mDetector = new FaceDetector(options);
    }

    @Override
    public Object perform(byte[] frame, int width, int height, int format) {
        Feature face = mDetector.detect(frame, width, height, format, null);
        mFeatures = face != null ? Collections.singletonList(face) : new ArrayList<Feature>();
        return face != null && mDetector.isTargetLocked()
                ? new MultiDetectionPerformer.DetectionResult(face, mFeatures) : null;
    }

    @Override
    public List<Feature> getFeatures() {
        return mFeatures;
    }

    @Override
    public void release() {
        mDetector.release();
    }
}
