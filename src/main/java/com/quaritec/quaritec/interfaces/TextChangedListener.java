/*
 * Single callback onTextChanged that receives the new text as a String.
 */
package com.quaritec.quaritec.interfaces;

public interface TextChangedListener {
    void onTextChanged(String text);
}
