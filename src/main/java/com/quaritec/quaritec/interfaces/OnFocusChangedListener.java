/*
 * Single no-argument callback onFocusChanged, which passes no details about the change.
 */
package com.quaritec.quaritec.interfaces;

public interface OnFocusChangedListener {
    void onFocusChanged();
}
