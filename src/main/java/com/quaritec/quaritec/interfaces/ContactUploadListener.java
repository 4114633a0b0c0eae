/*
 * Single no-argument callback, contactAdded, that passes no data to implementers.
 */
package com.quaritec.quaritec.interfaces;

public interface ContactUploadListener {
    void contactAdded();
}
