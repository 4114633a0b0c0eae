/*
 * Single no-argument callback onFieldValueChanged; the new value is not passed.
 */
package com.quaritec.quaritec.interfaces;

public interface OnValueChangedListener {
    void onFieldValueChanged();
}
