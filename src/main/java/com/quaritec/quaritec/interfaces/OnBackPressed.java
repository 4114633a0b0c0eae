/*
 * Single callback onBackPressed, whose boolean result goes back to the caller.
 */
package com.quaritec.quaritec.interfaces;

public interface OnBackPressed {
    boolean onBackPressed();
}
