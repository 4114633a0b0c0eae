/*
 * Response whose data field carries a single Client.
 */
package com.quaritec.quaritec.models;

public class ClientDataResponse extends Response {

    private Client data;

    public ClientDataResponse() {
    }

    public Client getData() {
        return data;
    }
}
