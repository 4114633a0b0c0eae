package com.torbedor.idsmart.ui;

/**
 * Constants to provide operation result information.
 */
public class RequestResultCode{
    /**
     * Operation success.
     */
    public static final int OK = -1;

    /**
     * Operation interrupted.
     */
    public static final int CANCEL = 0;

    /**
     * Signals, that capture of component has to be repeated.
     */
    public static final int RETAKE = 2;

    /**
     * Operation skipped by user.
     */
    public static final int SKIP = 3;

    /**
     * Operation finished with errors.
     */
    public static final int ERROR = 4;

}
