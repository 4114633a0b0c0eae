/*
 * Lowercase hex with two characters per byte: 0x0f gives "0f", and the negative byte -1 gives
 * "ff".
 */
package com.quaritec.quaritec.encryption;

class Hex {
    static String of(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
