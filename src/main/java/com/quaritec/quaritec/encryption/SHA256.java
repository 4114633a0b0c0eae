/*
 * Computes HMAC-SHA256 of the UTF-8 data under the UTF-8 key bytes and returns it as 64 lowercase
 * hex characters.
 */
package com.quaritec.quaritec.encryption;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHA256 {

    /** Hex HMAC-SHA256 of the data under the key. */
    public static String hmac_sha256(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Hex.of(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Every failure, including a null key or data, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
