/*
 * Flattens an identity-document recognition result into plain string fields: recognition flags,
 * document category, name, type and country, plus personal data pulled by key from the result's
 * extracted field list. The two constructors take either the recognition-service response or the
 * reader's metadata object and fill the same fields with the same keys, so both paths give the
 * same field layout. Setters let other code overwrite some values afterwards. getFullName derives
 * a display name from the stored parts, and isValid uses it together with document number,
 * nationality and birth date to decide whether enough data was captured.
 */
package com.quaritec.quaritec.models;

import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.service.decumentrecognition.DocumentRecognitionResponse;
import com.torbedor.idsmart.service.decumentrecognition.ExtractedFieldList;
import com.quaritec.quaritec.utils.Utils;

/**
 * This class for convenient storing of document reader responses
 */

public class DocumentInfo {
    /**
     * Copied straight from the source result; both stay false when the object is built with no
     * result or with a null one.
     */
    private boolean isRecognised, isFinalValidationResult;
    /**
     * Every value is kept as the text the extractor returns, dates included, so no parsing or
     * format checking happens here; fields that are never assigned stay null.
     */
    private String document, documentName, documentType, countryCode, countryName, documentNumber,
            birthDate, firstName, middleName, lastName, lastNameExtension, fullName, sex, issueDate,
            expiryDate, personalNumber, nationalNumber, socialSecurityNumber, issuingCountryCode,
            issuingCountryName, issuingStateCode, nationalityCode, nationalityName,
            issuingAuthority, birthPlace, birthPlaceCity, birthPlaceState, birthPlaceCountry;

    /**
     * Leaves every field null and both flags false; values are then supplied through the setters.
     */
    public DocumentInfo() {

    }

    /**
     * A null result gives an empty object, like the no-argument constructor, rather than a
     * failure. The document field takes the response's category, and each personal field is looked
     * up by a fixed key name; changing a key here without the matching change in the metadata
     * constructor makes the two paths disagree.
     */
    public DocumentInfo(DocumentRecognitionResponse result) {
        if (result != null) {
            isRecognised = result.isRecognised();
            isFinalValidationResult = result.getFinalValidationResult();
            document = result.getDocumentCategory();
            documentName = result.getDocumentName();
            documentType = result.getDocumentType();
            countryCode = result.getCountryCode();
            countryName = result.getCountryName();
            // All personal data comes from this one list, so the response must carry it whenever
            // the result itself is non-null.
            ExtractedFieldList extractedFields = result.getExtractedFields();
            documentNumber = extractedFields.getFieldValueAsString("DocumentNumber");
            birthDate = extractedFields.getFieldValueAsString("BirthDate");
            firstName = extractedFields.getFieldValueAsString("FirstName");
            middleName = extractedFields.getFieldValueAsString("MiddleName");
            lastName = extractedFields.getFieldValueAsString("LastName");
            lastNameExtension = extractedFields.getFieldValueAsString("LastNameExtension");
            fullName = extractedFields.getFieldValueAsString("FullName");
            sex = extractedFields.getFieldValueAsString("Sex");
            issueDate = extractedFields.getFieldValueAsString("IssueDate");
            expiryDate = extractedFields.getFieldValueAsString("ExpiryDate");
            personalNumber = extractedFields.getFieldValueAsString("PersonalNumber");
            nationalNumber = extractedFields.getFieldValueAsString("NationalNumber");
            socialSecurityNumber = extractedFields.getFieldValueAsString("SocialSecurityNumber");
            issuingCountryCode = extractedFields.getFieldValueAsString("IssuingCountryCode");
            issuingCountryName = extractedFields.getFieldValueAsString("IssuingCountryName");
            issuingStateCode = extractedFields.getFieldValueAsString("IssuingStateCode");
            nationalityCode = extractedFields.getFieldValueAsString("NationalityCode");
            nationalityName = extractedFields.getFieldValueAsString("NationalityName");
            issuingAuthority = extractedFields.getFieldValueAsString("IssuingAuthority");
            birthPlace = extractedFields.getFieldValueAsString("BirthPlace");
            birthPlaceCity = extractedFields.getFieldValueAsString("BirthPlaceCity");
            birthPlaceState = extractedFields.getFieldValueAsString("BirthPlaceState");
            birthPlaceCountry = extractedFields.getFieldValueAsString("BirthPlaceCountry");
        }
    }

    public DocumentInfo(DocumentReader.DocumentMetadataObject result) {
        if(result != null) {
            isRecognised = result.isRecognised();
            isFinalValidationResult = result.getFinalValidationResult();
            // Here the document field is filled from getValue rather than from a category getter,
            // the only mapping that differs from the response constructor.
            document = result.getValue();
            documentName = result.getDocumentName();
            documentType = result.getDocumentType();
            countryCode = result.getCountryCode();
            countryName = result.getCountryName();
            // The keys below mirror the response constructor one for one; keep both lists in step
            // when adding a field.
            ExtractedFieldList extractedFields = result.getExtractedFields();
            documentNumber = extractedFields.getFieldValueAsString("DocumentNumber");
            birthDate = extractedFields.getFieldValueAsString("BirthDate");
            firstName = extractedFields.getFieldValueAsString("FirstName");
            middleName = extractedFields.getFieldValueAsString("MiddleName");
            lastName = extractedFields.getFieldValueAsString("LastName");
            lastNameExtension = extractedFields.getFieldValueAsString("LastNameExtension");
            fullName = extractedFields.getFieldValueAsString("FullName");
            sex = extractedFields.getFieldValueAsString("Sex");
            issueDate = extractedFields.getFieldValueAsString("IssueDate");
            expiryDate = extractedFields.getFieldValueAsString("ExpiryDate");
            personalNumber = extractedFields.getFieldValueAsString("PersonalNumber");
            nationalNumber = extractedFields.getFieldValueAsString("NationalNumber");
            socialSecurityNumber = extractedFields.getFieldValueAsString("SocialSecurityNumber");
            issuingCountryCode = extractedFields.getFieldValueAsString("IssuingCountryCode");
            issuingCountryName = extractedFields.getFieldValueAsString("IssuingCountryName");
            issuingStateCode = extractedFields.getFieldValueAsString("IssuingStateCode");
            nationalityCode = extractedFields.getFieldValueAsString("NationalityCode");
            nationalityName = extractedFields.getFieldValueAsString("NationalityName");
            issuingAuthority = extractedFields.getFieldValueAsString("IssuingAuthority");
            birthPlace = extractedFields.getFieldValueAsString("BirthPlace");
            birthPlaceCity = extractedFields.getFieldValueAsString("BirthPlaceCity");
            birthPlaceState = extractedFields.getFieldValueAsString("BirthPlaceState");
            birthPlaceCountry = extractedFields.getFieldValueAsString("BirthPlaceCountry");
        }
    }

    /**
     * Lists every field, personal numbers and names included, on one line; a null value prints as
     * the word null inside the quotes, e.g. documentNumber='null'.
     */
    @Override
    public String toString() {
        return "DocumentInfo{" +
                "isRecognised=" + isRecognised +
                ", isFinalValidationResult=" + isFinalValidationResult +
                ", document='" + document + '\'' +
                ", documentName='" + documentName + '\'' +
                ", documentType='" + documentType + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", lastNameExtension='" + lastNameExtension + '\'' +
                ", fullName='" + fullName + '\'' +
                ", sex='" + sex + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", personalNumber='" + personalNumber + '\'' +
                ", nationalNumber='" + nationalNumber + '\'' +
                ", socialSecurityNumber='" + socialSecurityNumber + '\'' +
                ", issuingCountryCode='" + issuingCountryCode + '\'' +
                ", issuingCountryName='" + issuingCountryName + '\'' +
                ", issuingStateCode='" + issuingStateCode + '\'' +
                ", nationalityCode='" + nationalityCode + '\'' +
                ", nationalityName='" + nationalityName + '\'' +
                ", issuingAuthority='" + issuingAuthority + '\'' +
                ", birthPlace='" + birthPlace + '\'' +
                ", birthPlaceCity='" + birthPlaceCity + '\'' +
                ", birthPlaceState='" + birthPlaceState + '\'' +
                ", birthPlaceCountry='" + birthPlaceCountry + '\'' +
                '}';
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Uses fullName unless Utils.isBlankStr flags it; otherwise joins first, middle and last
     * names, dropping the middle one when it is flagged blank, with null parts turned into "" and
     * the ends trimmed. For example, with full and middle names judged blank, first "Ann" and last
     * "Lee" give "Ann Lee", and a null first name with last "Lee" gives "Lee" because trim removes
     * the leading space.
     */
    public String getFullName() {
        return !Utils.isBlankStr(fullName)
                ? fullName
                : !Utils.isBlankStr(middleName)
                    ? (orEmpty(firstName) + " " + middleName + " " + orEmpty(lastName)).trim()
                    : (orEmpty(firstName) + " " + orEmpty(lastName)).trim();
    }

    /**
     * Keeps the literal text "null" out of the joined name in getFullName.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Either the nationality name or the code is enough; both must be blank for this to fail.
     */
    private boolean hasValidNationality() {
        return !Utils.isBlankStr(nationalityName) || !Utils.isBlankStr(nationalityCode);
    }

    /**
     * All four checks must pass: document number, the derived full name, at least one nationality
     * value and birth date. The name check goes through getFullName, so a record with no full-name
     * field can still pass when a first or last name is present.
     */
    public boolean isValid() {
        return  !Utils.isBlankStr(documentNumber)
                && !Utils.isBlankStr(getFullName())
                && hasValidNationality()
                && !Utils.isBlankStr(birthDate);
    }
}
