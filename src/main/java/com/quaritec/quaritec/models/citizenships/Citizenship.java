/*
 * Citizenship data read from JSON by Gson, plus one factory for an entry built in code rather than
 * parsed. The registration flag and the three show flags map from snake_case keys through
 * @SerializedName, and the other fields use their Java names as keys under Gson's default naming.
 * Gson fills fields directly, so getters return parsed values even where no setter exists.
 */
package com.quaritec.quaritec.models.citizenships;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.R;

public class Citizenship {
    private int id;
    private String name;
    /**
     * isAllowed and registrationAllowed are separate fields read from different keys, and setting
     * one does not change the other.
     */
    private boolean isAllowed;
    private String dial;
    private String countryIso2;
    private String countryIso3;

    @SerializedName("registration_allowed")
    private boolean registrationAllowed;

    @SerializedName("registration_show")
    private boolean registrationShow;

    @SerializedName("invite_show")
    private boolean inviteShow;

    @SerializedName("dial_show")
    private boolean dialShow;


    /**
     * Builds a local entry with id 999, registration disallowed, a name from the somewhere_else
     * string resource, and empty dial and ISO2 strings. countryIso3 stays null and the show flags
     * stay false; the Context is needed only to read resources.
     */
    public static Citizenship getSomewhereElseCitizenship(Context context) {
        Citizenship citizenship = new Citizenship();
        citizenship.setId(999);
        citizenship.setRegistrationAllowed(false);
        citizenship.setName(context.getResources().getString(R.string.somewhere_else));
        citizenship.setDial("");
        citizenship.setCountryIso2("");
        return citizenship;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }

    public String getDial() {
        return dial;
    }

    public void setDial(String dial) {
        this.dial = dial;
    }

    public String getCountryIso2() {
        return countryIso2;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    public String getCountryIso3() {
        return countryIso3;
    }

    public void setRegistrationAllowed(boolean registrationAllowed) {
        this.registrationAllowed = registrationAllowed;
    }

    public boolean isRegistrationAllowed() {
        return registrationAllowed;
    }

    public boolean isRegistrationShow() {
        return registrationShow;
    }

    public boolean isInviteShow() {
        return inviteShow;
    }

    public boolean isDialShow() {
        return dialShow;
    }
}
