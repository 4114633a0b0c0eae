/*
 * Tracks progress through registration with one public flag per step and a UserData object that
 * collects the entered details.
 */
package com.quaritec.quaritec.states;

import com.quaritec.quaritec.models.UserData;

public class RegisterManagerState {

    private UserData userData;
    public boolean hasUserScannedDocument;
    public boolean hasUserTakenSelfie;
    public boolean hasUserEnteredContactDetails;
    public boolean hasUserCreatedPin;

    /**
     * Every step flag starts false, and a fresh UserData is created so getUserData never returns
     * null unless a caller replaces it.
     */
    public RegisterManagerState() {
        userData = new UserData();
        hasUserScannedDocument = false;
        hasUserTakenSelfie = false;
        hasUserEnteredContactDetails = false;
        hasUserCreatedPin = false;
    }

    public UserData getUserData() {
        return userData;
    }

}
