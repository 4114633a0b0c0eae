/*
 * Holds a client's profile as read from JSON and builds two display strings from it: the full name
 * and the phone number with its prefix.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class ClientProfile {
    private String address;
    private String citizenship;
    private String email;
    @SerializedName("is_email_verified")
    private Boolean isEmailVerified;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("old_email")
    private String oldEmail;
    @SerializedName("phone_nr")
    private String phoneNumber;
    @SerializedName("phone_prefix")
    private String phonePrefix;
    private String sex;

    public ClientProfile() {
    }

    public String getAddress() {
        return address;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getEmail() {
        return email;
    }

    public Boolean isEmailVerified() {
        return isEmailVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getSex() {
        return sex;
    }

    public String getFullName() {
        // Always passes first, middle and last name in that order to Utils.getJoinedString with a
        // single space, even when a part is null.
        ArrayList<String>nameComponents = new ArrayList<>();
        nameComponents.add(firstName);
        nameComponents.add(middleName);
        nameComponents.add(lastName);
        return Utils.getJoinedString(nameComponents, " " );
    }

    public String getPhoneNumberWithPrefix() {
        // With a prefix the result is a plus sign, the prefix, then the number, e.g. 44 and
        // 1234567 give +441234567; without a prefix only the number is returned.
        String phone = phonePrefix != null ? "+"+phonePrefix+phoneNumber : phoneNumber;
        return phone;
    }
}
