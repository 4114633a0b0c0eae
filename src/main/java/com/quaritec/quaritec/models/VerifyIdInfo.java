/*
 * Holds the identity fields the user edited as plain strings, and turns a date from its picker
 * form into the bank's form through the static formatDate.
 */
package com.quaritec.quaritec.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Identity details the user corrected by hand after the document scan.
 */
public class VerifyIdInfo {
    private String firstName;
    private String lastName;
    private String idNumber;
    private String nationality;
    private String birthDate;
    private String gender;

    /** A date as the date picker shows it (12 Apr 1985) in the form the bank takes (1985-04-12); as given when unreadable. */
    public static String formatDate(String shownDate) {
        try {
            // Parses day, English short month and year, then writes year-month-day. The parser is
            // lenient by default, so 31 Feb 1985 rolls over to 1985-03-03.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(shownDate));
        } catch (ParseException e) {
            // Only a ParseException is caught here; text that does not start in the dd MMM yyyy
            // form comes back unchanged.
            return shownDate;
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
