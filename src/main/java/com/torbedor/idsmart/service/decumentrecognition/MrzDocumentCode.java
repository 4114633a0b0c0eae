/*
 * Maps each MRZ document kind to a fixed integer code and back: getCode gives the integer that
 * MRZInfo writes to parcels and SOAP properties, and fromCode turns an integer read from either
 * source back into a constant.
 */
package com.torbedor.idsmart.service.decumentrecognition;

/**
 * A document code from the MRZ
 *
 */
enum MrzDocumentCode {
    Passport(0),
    TypeI(1),
    TypeA(2),
    CrewMember(3),
    TypeC(4),
    TypeV(5),
    Unknown(6);

    private int code;
    MrzDocumentCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only codes 0 to 6 match a constant; any other value, such as 7, returns null rather than
     * Unknown.
     */
    public static MrzDocumentCode fromCode(int code) {
        return code == 0 ? Passport :
                (code == 1 ? TypeI :
                        (code == 2 ? TypeA :
                                (code == 3 ? CrewMember :
                                        (code == 4 ? TypeC :
                                                (code == 5 ? TypeV :
                                                        (code == 6 ? Unknown :
                                                                null))))));
    }
}
