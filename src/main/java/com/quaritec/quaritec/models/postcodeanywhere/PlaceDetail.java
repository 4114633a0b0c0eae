/*
 * Holds one retrieved address as separate parts. Gson maps snake_case keys such as building_number
 * and postal_code onto the annotated fields, while company, department, street and city use their
 * own names as keys. Every part is a string, and any of them stays null when the answer leaves its
 * key out. The setters only replace one part each and nothing here combines or checks them, so a
 * caller that builds an address line must handle null parts itself.
 */
package com.quaritec.quaritec.models.postcodeanywhere;

import com.google.gson.annotations.SerializedName;

/**
 * An address that PostcodeAnywhere's Retrieve call returns.
 */
public class PlaceDetail {

    /**
     * Building name, building number and sub-building come from three separate keys, and each may
     * be present without the others.
     */
    @SerializedName("building_name")
    private String buildingName;
    @SerializedName("building_number")
    private String buildingNumber;
    @SerializedName("sub_building")
    private String subBuilding;
    private String company;
    private String department;
    private String street;
    private String city;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("country_name")
    private String countryName;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getSubBuilding() {
        return subBuilding;
    }

    public void setSubBuilding(String subBuilding) {
        this.subBuilding = subBuilding;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
