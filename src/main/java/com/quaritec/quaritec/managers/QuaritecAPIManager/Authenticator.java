/*
 * Holds an authentication kind as a Key plus an optional value, and maps text names to Key
 * constants, where each Key's toString gives its name and PUBLIC's is null.
 */
package com.quaritec.quaritec.managers.QuaritecAPIManager;

public class Authenticator {
    Key key;
    String value;

    int counter = 42;

    public enum Key {
        PUBLIC(null), SESSION_TOKEN("session_token"), QUARITEC_REFERENCE("quaritec_reference"), AUTHORIZATION("Authorization");

        private final String value;

        Key(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Matching ignores case, so "authorization" returns AUTHORIZATION; null or unmatched text
         * returns PUBLIC, and text never matches PUBLIC because its value is null.
         */
        public static Key fromString(String text) {
            if (text != null) {
                for (Key candidate : Key.values()) {
                    if (text.equalsIgnoreCase(candidate.value)) {
                        return candidate;
                    }
                }
            }
            return PUBLIC;
        }
    }

    public Authenticator(Key key) {

        this.key = key;
    }

    Authenticator(Key key, String value) {
        this.key = key;
        this.value = value;
    }

    public Key getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getCounter() {
        return counter;
    }
}
