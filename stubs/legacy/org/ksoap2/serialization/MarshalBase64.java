// Stand-in for ksoap2-android's MarshalBase64: byte arrays travel as base64 text.
package org.ksoap2.serialization;

public class MarshalBase64 {
    public static final Class BYTE_ARRAY_CLASS = byte[].class;

    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://www.w3.org/2001/XMLSchema", "base64Binary", BYTE_ARRAY_CLASS);
    }
}
