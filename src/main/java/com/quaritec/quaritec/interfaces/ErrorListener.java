/*
 * Paired callbacks, onErrorShow and onErrorCleared, both taking no arguments.
 */
package com.quaritec.quaritec.interfaces;

public interface ErrorListener {
    void onErrorShow();

    void onErrorCleared();
}
