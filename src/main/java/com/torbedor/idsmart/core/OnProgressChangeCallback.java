package com.torbedor.idsmart.core;

/**
 * Callback used to notify IDSmart user about method progress change.
 */
public interface OnProgressChangeCallback {
    boolean onProgressChange(int current, int max);
}
