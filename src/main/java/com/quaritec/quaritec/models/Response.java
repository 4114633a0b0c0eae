package com.quaritec.quaritec.models;

/**
 * Status ("OK"/"NOK") and message code of a server answer.
 */
public class Response {

    private String status;
    private Integer message;

    public String getStatus() {
        return status;
    }

    public Integer getMessage() {
        return message;
    }
}
