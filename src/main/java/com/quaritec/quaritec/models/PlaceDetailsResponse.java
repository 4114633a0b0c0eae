/*
 * Wraps one PlaceDetailsResult in a field named result. The getter and setter pass it straight
 * through.
 */
package com.quaritec.quaritec.models;

public class PlaceDetailsResponse {

    private PlaceDetailsResult result;

    public PlaceDetailsResult getResult() {
        return result;
    }

    public void setResult(PlaceDetailsResult result) {
        this.result = result;
    }
}
