/*
 * Declares the two operations a scanner story offers: begin, and cancel, which reports a boolean.
 */
package com.torbedor.idsmart.scanner;

interface ScannerStory {
	public void begin();

	public boolean cancel();
}
