/*
 * Runs one MrzReader over each preview frame. It detects the zone, keeps it as the only feedback
 * feature, and asks the reader to recognise that same frame only once the reader reports the
 * target locked. A failed recognition becomes a null result, so the caller simply tries the next
 * frame.
 */
package com.torbedor.idsmart.performer;

import android.content.Context;

import com.torbedor.idsmart.core.Feature;
import com.torbedor.idsmart.core.MrzReader;
import com.torbedor.idsmart.core.Reader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the machine readable zone on each frame and, once it is stable, reads it.
 */
public class MrzDetectionPerformer implements DetectionPerformer {

    private final MrzReader mReader = new MrzReader();
    private List<Feature> mFeatures = new ArrayList<Feature>();

    public MrzDetectionPerformer(Context context) {
    }

    @Override
    public Object perform(byte[] frame, int width, int height, int format) {
        Feature zone = mReader.detect(frame, width, height, format, null);
        // Replaced on every frame, so getFeatures reflects only the latest frame; it holds an
        // empty list rather than null when nothing is found.
        mFeatures = zone != null ? Collections.singletonList(zone) : new ArrayList<Feature>();
        if (zone == null || !mReader.isTargetLocked()) {
            return null;
        }
        try {
            return mReader.recognise(frame, width, height, format);
        } catch (Reader.ReaderException e) {
            return null;
        }
    }

    @Override
    public List<Feature> getFeatures() {
        return mFeatures;
    }

    @Override
    public void release() {
        mReader.release();
    }
}
