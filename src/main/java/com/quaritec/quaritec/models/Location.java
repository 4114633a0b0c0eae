/*
 * Holds a latitude and longitude as two strings; nothing checks that they are numbers or in range.
 */
package com.quaritec.quaritec.models;

public class Location {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
