/*
 * For each frame, the DocumentReader looks for the document first. Only if it finds one does each
 * added detector run, in the order it was added, with the document's corners passed in. Any hits
 * are appended after the document, so the document is always the first feature in the list.
 * perform returns a DetectionResult only when the reader reports the target locked. Otherwise it
 * returns null, but getFeatures still exposes that frame's features for drawing. release frees the
 * reader and every added detector.
 */
package com.torbedor.idsmart.performer;

import com.torbedor.idsmart.core.Detector;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the document on each frame, and whatever the added detectors look for inside it.
 * The document is the primary feature; the capture happens once its bounds are stable.
 */
public class MultiDetectionPerformer implements DetectionPerformer {

    /**
     * Capture result shared with FaceDetectionPerformer; it stores the given list reference as it
     * is.
     */
    public static class DetectionResult {
        private final Feature mPrimaryFeature;
        private final List<Feature> mFeatures;

        public DetectionResult(Feature primaryFeature, List<Feature> features) {
            mPrimaryFeature = primaryFeature;
            mFeatures = features;
        }

        public Feature getPrimaryFeature() {
            return mPrimaryFeature;
        }

        public List<Feature> getFeatures() {
            return mFeatures;
        }
    }

    private final DocumentReader mDocumentReader = new DocumentReader();
    private final List<Detector> mDetectors = new ArrayList<Detector>();
    private List<Feature> mFeatures = new ArrayList<Feature>();

    /**
     * Detectors added here are released along with this performer, so the caller hands over their
     * cleanup.
     */
    public void addDetector(Detector detector) {
        mDetectors.add(detector);
    }

    @Override
    public Object perform(byte[] frame, int width, int height, int format) {
        List<Feature> features = new ArrayList<Feature>();
        Feature document = mDocumentReader.detect(frame, width, height, format, null);
        // With no document, no added detector runs and the feature list stays empty.
        if (document != null) {
            features.add(document);
            for (Detector detector : mDetectors) {
                Feature feature = detector.detect(frame, width, height, format, document.getCorners());
                if (feature != null) {
                    features.add(feature);
                }
            }
        }
        mFeatures = features;
        // For example, a document found but not yet locked still shows its features, yet the
        // result is null.
        return document != null && mDocumentReader.isTargetLocked() ? new DetectionResult(document, features) : null;
    }

    @Override
    public List<Feature> getFeatures() {
        return mFeatures;
    }

    @Override
    public void release() {
        mDocumentReader.release();
        for (Detector detector : mDetectors) {
            detector.release();
        }
    }
}
