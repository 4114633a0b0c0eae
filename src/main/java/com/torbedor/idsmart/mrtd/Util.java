/*
 * Package-level pass-through so mrtd classes can name a public key's detailed algorithm through
 * the jmrtd library.
 */
package com.torbedor.idsmart.mrtd;

import java.security.PublicKey;

final class Util {

    private Util() {
    }

    static String getDetailedPublicKeyAlgorithm(PublicKey publicKey) {
        return org.jmrtd.Util.getDetailedPublicKeyAlgorithm(publicKey);
    }
}
