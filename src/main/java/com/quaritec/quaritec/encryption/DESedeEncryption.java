/*
 * Two static helpers: a hex SHA-1 digest of a string, and Triple-DES encryption in ECB mode with
 * PKCS5 padding, returned as Base64 on one line. Both encode text as UTF-8 and rethrow checked
 * exceptions as IllegalStateException.
 */
package com.quaritec.quaritec.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESedeEncryption {

    /** Hex SHA-1 of the text. */
    public static String SHA1(String text) {
        try {
            // The 20-byte digest becomes 40 lowercase hex characters.
            return Hex.of(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Triple-DES of the message under the key (its first 24 bytes), Base64. */
    public static String encrypt(String message, String key) {
        try {
            // Only the first 24 UTF-8 bytes of the key are used: a 30-byte key loses its last 6
            // bytes, and a shorter key is padded with zero bytes at the end.
            byte[] keyBytes = new byte[24];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 24));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
            // PKCS5 pads to 8-byte blocks, so a 10-byte message becomes 16 bytes, which is 24
            // Base64 characters. NO_WRAP keeps them on one line.
            return Base64.encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
