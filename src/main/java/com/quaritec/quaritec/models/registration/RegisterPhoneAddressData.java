/*
 * Carries the phone and address step of registration as strings. Gson writes phone_prefix,
 * phone_nr, house_nr and post_code for the annotated fields, and the other fields under their own
 * names.
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;

public class RegisterPhoneAddressData {

    /**
     * The prefix and number stay separate here, unlike UserData.getPhoneNumberWithPrefix, which
     * joins them with a space.
     */
    @SerializedName("phone_prefix")
    private String phonePrefix;
    @SerializedName("phone_nr")
    private String phoneNr;
    /**
     * House number and street are also separate fields, not the single first line that
     * UserData.getFullAddress builds.
     */
    private String street;
    @SerializedName("house_nr")
    private String houseNr;
    private String city;
    private String state;
    @SerializedName("post_code")
    private String postCode;
    private String country;

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPhoneNr() {
        return phoneNr;
    }

    public void setPhoneNr(String phoneNr) {
        this.phoneNr = phoneNr;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNr() {
        return houseNr;
    }

    public void setHouseNr(String houseNr) {
        this.houseNr = houseNr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
