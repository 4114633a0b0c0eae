/*
 * One-method callback for when a session has expired.
 */
package com.quaritec.quaritec.api;

public interface SessionListener {
    void sessionExpired();
}
