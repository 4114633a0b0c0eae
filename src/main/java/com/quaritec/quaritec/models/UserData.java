/*
 * Collects sign-up answers step by step through setters and derives display strings from them: a
 * reformatted birth date, the birth year, the phone number with its prefix, a multi-line address
 * and a gender word from the document scan. Each getter builds its result on every call from the
 * stored fields, so a setter's change shows up in the next call.
 */
package com.quaritec.quaritec.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * What the user has given during sign-up so far.
 */
public class UserData {
    private String email;
    /**
     * Starts at -1 until setCountryId is called; any value given is stored without a check.
     */
    private int countryId = -1;
    private DocumentInfo scanData;
    private String firstName;
    private String name;
    private String documentNumber;
    private String countryOfNationality;
    /** Date of birth as the bank sends it, yyyy-MM-dd. */
    private String birthDate;
    private String phonePrefix;
    private String phoneNumber;
    private String houseNr;
    private String street;
    private String city;
    private String postCode;
    private String state;
    private String country;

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getCountryOfNationality() {
        return countryOfNationality;
    }

    public void setCountryOfNationality(String countryOfNationality) {
        this.countryOfNationality = countryOfNationality;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /** The date of birth as 12 Apr 1985; as sent when it can't be read. */
    public String getBirthDateAsddMMMyyyy() {
        try {
            // Parses with the yyyy-MM-dd pattern and reformats as day, short month and year. The
            // parser is lenient by default, so 1985-13-01 rolls over to 01 Jan 1986. A new
            // formatter is built on each call.
            return new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthDate));
        } catch (ParseException | NullPointerException e) {
            // Both exceptions land here, so a null date returns null.
            return birthDate;
        }
    }

    public String getBirthYear() {
        // Takes the first four characters without checking they are digits: 1985-04-12 gives 1985.
        // Null, or a string shorter than four characters, gives null.
        return birthDate != null && birthDate.length() >= 4 ? birthDate.substring(0, 4) : null;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumberWithPrefix() {
        // With prefix +44 and number 7700900123 the result is "+44 7700900123"; a null prefix
        // returns the number alone.
        return phonePrefix != null ? phonePrefix + " " + phoneNumber : phoneNumber;
    }

    public void setHouseNr(String houseNr) {
        this.houseNr = houseNr;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** House number and street, city, county, postcode and country, on separate lines, leaving out what is empty. */
    public String getFullAddress() {
        StringBuilder address = new StringBuilder();
        // Joins house number and street with a space, then trims, so a missing part leaves no
        // stray space: houseNr 12 with a null street gives 12.
        String firstLine = ((houseNr != null ? houseNr : "") + " " + (street != null ? street : "")).trim();
        for (String line : new String[]{firstLine, city, state, postCode, country}) {
            // Blank lines are skipped and each kept line is trimmed. A newline goes only between
            // kept lines, so 12 High St, Leeds, null, LS1 1AA, UK gives four lines, and all-empty
            // fields give an empty string.
            if (line != null && !line.trim().isEmpty()) {
                if (address.length() > 0) {
                    address.append('\n');
                }
                address.append(line.trim());
            }
        }
        return address.toString();
    }

    /** The sex read from the identity document, as Mixpanel records it: "male", "female" or null. */
    public String getStringifyedGender() {
        String sex = scanData != null ? scanData.getSex() : null;
        // The comparison ignores case, so m and f also match; a missing scan or any other value
        // falls through to null.
        if ("M".equalsIgnoreCase(sex)) {
            return "male";
        }
        if ("F".equalsIgnoreCase(sex)) {
            return "female";
        }
        return null;
    }
}
