/*
 * A Response subtype that carries a StartSessionData payload read from the data key.
 */
package com.quaritec.quaritec.models;

public class StartSessionResponse extends Response {

    private StartSessionData data;

    public StartSessionData getData() {
        return data;
    }

    public void setData(StartSessionData data) {
        this.data = data;
    }
}
