package com.quaritec.quaritec.models;

/**
 * What the user has given during sign-up so far.
 */
public class UserData {
    private String email;
    private int countryId = -1;
    private DocumentInfo scanData;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /** The data read from the identity document's photo. */
    public DocumentInfo getScanData() {
        return scanData;
    }

    public void setScanData(DocumentInfo scanData) {
        this.scanData = scanData;
    }
}
