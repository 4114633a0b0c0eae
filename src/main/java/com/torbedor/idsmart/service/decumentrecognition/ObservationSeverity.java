/*
 * Severity levels for an Observation, each tied to the integer code used in SOAP messages and
 * parcels.
 */
package com.torbedor.idsmart.service.decumentrecognition;

enum ObservationSeverity {
    Information(0),
    Caution(1),
    Error(2);

    private int code;

    private ObservationSeverity(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }


    public static ObservationSeverity fromCode(int code) {

        // Maps 0, 1 and 2 to Information, Caution and Error; any other code returns null.
        return code == 0 ? Information : code == 1 ? Caution : code == 2 ? Error : null;
    }
}
