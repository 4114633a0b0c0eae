/*
 * Carries the values gathered across the sign-up steps in one mutable object. Code reads and
 * writes them through getters and setters, or directly from within the same package, since most
 * fields are package-private. Choosing a nationality also resets the autocomplete location. Call
 * setNationalityId before any setNewAutocompleteLocation whose value must survive.
 */
package com.quaritec.quaritec.models;

import android.util.Log;

import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.models.postcodeanywhere.NewAutocompleteModel;

import java.util.List;
import java.util.Stack;

public class SignUpState {
    String email;
    private List<Citizenship> citizenshipList;
    /**
     * The three ids start at -1, so a getter that returns -1 means that choice has not been set
     * yet.
     */
    int nationalityId = -1;
    int countryId = -1;
    int areaCodeId =-1;
    String mobileNr;
    String houseNr;
    String streetName;
    String city;
    String postCode;
    String address;
    String state;
    String lastAutoCompledId;
    /**
     * Stays null until setChoosedLocationStack is called. The getter hands out the stack itself,
     * so callers that push or pop change this state.
     */
    private Stack<String> choosedLocationStack;
    NewAutocompleteModel newAutocompleteLocation;
    /**
     * A fresh state starts with firstPinRow true and pin1 null, so no PIN is stored yet.
     */
    boolean firstPinRow =true;
    String pin1 = null;
    boolean tcState;
    String countryIso2;

    public int getNationalityId() {
        return nationalityId;
    }

    /**
     * Replaces newAutocompleteLocation with a new model whose id is the nationality id as text,
     * discarding any earlier location. setNationalityId(44) leaves a model with id "44", and -1
     * gives "-1".
     */
    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
        newAutocompleteLocation = new NewAutocompleteModel();
        newAutocompleteLocation.setId("" + nationalityId);

    }

    public String getCountryIso2() {
        return countryIso2;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isTcState() {
        return tcState;
    }

    public void setTcState(boolean tcState) {
        this.tcState = tcState;
    }

    public List<Citizenship> getCitizenshipList() {
        return citizenshipList;
    }

    public void setCitizenshipList(List<Citizenship> citizenshipList) {
        this.citizenshipList = citizenshipList;
    }

    public String getMobileNr() {
        return mobileNr;
    }

    public void setMobileNr(String mobileNr) {
        this.mobileNr = mobileNr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public NewAutocompleteModel getNewAutocompleteLocation() {
        return newAutocompleteLocation;
    }

    public void setNewAutocompleteLocation(NewAutocompleteModel newAutocompleteLocation) {
        this.newAutocompleteLocation = newAutocompleteLocation;
    }

    public boolean isFirstPinRow() {
        return firstPinRow;
    }

    public void setFirstPinRow(boolean firstPinRow) {
        this.firstPinRow = firstPinRow;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getHouseNr() {
        return houseNr;
    }

    public void setHouseNr(String houseNr) {
        this.houseNr = houseNr;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        // Logs each id at debug level, tagged with the class name, before storing it.
        Log.d(SignUpState.class.getSimpleName(),"setCountryId: " + countryId );
        this.countryId = countryId;
    }

    public String getLastAutoCompledId() {
        return lastAutoCompledId;
    }

    public void setLastAutoCompledId(String lastAutoCompledId) {
        this.lastAutoCompledId = lastAutoCompledId;
    }

    public Stack<String> getChoosedLocationStack() {
        return choosedLocationStack;
    }

    public void setChoosedLocationStack(Stack<String> choosedLocationStack) {
        this.choosedLocationStack = choosedLocationStack;
    }

    public int getAreaCodeId() {
        return areaCodeId;
    }

    public void setAreaCodeId(int areaCodeId) {
        this.areaCodeId = areaCodeId;
    }
}
