/*
 * Lets a spinner adapter toggle a hint and set its text.
 */
package com.quaritec.quaritec.adapters;

public interface HintAdapter {
    void setShowHint(boolean showHint);
    void setHint(String hint);
}
