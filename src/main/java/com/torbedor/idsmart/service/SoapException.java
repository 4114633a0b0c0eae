/*
 * Signals a failure in a SOAP exchange. As an IOException subclass it is also caught by handlers
 * for I/O errors, and each constructor passes its arguments straight to the parent.
 */
package com.torbedor.idsmart.service;

import java.io.IOException;

public class SoapException extends IOException {

	private static final long serialVersionUID = 1718199441243511512L;

	public SoapException() {
		super();
	}

	public SoapException(String detailMessage) {
		super(detailMessage);
	}

	public SoapException(Throwable cause) {
		super(cause);
	}

	public SoapException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
