/*
 * Rates how reliable an extracted field is, on three levels. Their codes 0, 1 and 2 are what SOAP
 * and parcels carry, and fromCode returns null for any other code.
 */
package com.torbedor.idsmart.service.decumentrecognition;

public enum ExtractedFieldQuality {
    High(0),
    Acceptable(1),
    Low(2);

    private int code;

    ExtractedFieldQuality(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ExtractedFieldQuality fromCode(int code) {
        return (code == 0) ? High : ((code == 1) ? Acceptable : (code == 2) ? Low : null);
    }
}
