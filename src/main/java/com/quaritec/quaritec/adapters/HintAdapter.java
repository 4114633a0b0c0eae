package com.quaritec.quaritec.adapters;

/**
 * Adapter of a {@link com.quaritec.quaritec.views.SpinnerWithHint}: shows the hint in place of the selection until
 * the user picks an item.
 */
public interface HintAdapter {
    void setShowHint(boolean showHint);

    void setHint(String hint);
}
