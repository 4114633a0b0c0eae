/*
 * A Response subtype that adds no fields. Its constructor only calls Response's constructor.
 */
package com.quaritec.quaritec.models;

public class UnauthorizeDeviceResponse extends Response {

    public UnauthorizeDeviceResponse() {
        super();
    }
}
