package com.torbedor.idsmart.core;

/**
 *  Standard interface used to release native object resources.
 */
public interface Releasable {
    /**
     * Release all native resources allocated by managed class.
     */
    void release();
}
