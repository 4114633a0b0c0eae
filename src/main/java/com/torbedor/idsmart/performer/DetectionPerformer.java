package com.torbedor.idsmart.performer;

import com.torbedor.idsmart.core.Feature;
import com.torbedor.idsmart.core.Releasable;

import java.util.List;

/**
 * Runs detection over camera preview frames for a {@link com.torbedor.idsmart.ui.camera.CameraView}.
 */
public interface DetectionPerformer extends Releasable {

    /**
     * Looks for features in an NV21 preview frame.
     *
     * @return the object to capture once the target is locked, otherwise null.
     */
    Object perform(byte[] frame, int width, int height, int format);

    /** Features found in the last frame, to draw as feedback. */
    List<Feature> getFeatures();
}
