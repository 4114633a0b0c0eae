/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a key derived from
 * a password, with Base64 ciphertext on one line. Any failure returns null instead of throwing, so
 * callers must check for null.
 */
package com.quaritec.quaritec.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DataEncryption {

    public static String encrypt(String text, String password) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, password).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Null on any exception, including a null text or password.
            return null;
        }
    }

    public static String decrypt(String text, String password) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Null when the Base64 is malformed, or when a wrong password makes unpadding fail.
            return null;
        }
    }

    private static Cipher cipher(int mode, String password) throws Exception {
        // The 32-byte SHA-256 of the password is cut to its first 16 bytes, so the cipher uses a
        // 128-bit AES key.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
