/*
 * Pairs each MRZ sex value with the integer code 0, 1 or 2 that MRZInfo stores and reads back.
 */
package com.torbedor.idsmart.service.decumentrecognition;

/**
 * A sex from the MRZ
 *
 */
enum MrzSex {
    Male(0),
    Female(1),
    Unspecified(2);

    private int code;
    MrzSex(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any other code, such as 3 or -1, returns null instead of Unspecified.
     */
    public static MrzSex fromCode(int code) {
        return code == 0 ? Male :
                (code == 1 ? Female :
                        (code == 2 ? Unspecified :
                                null));
    }
}
