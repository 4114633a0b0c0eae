/*
 * Decodes a document check reply made of an integer status, a Data block of personal and address
 * fields, and a list of field strings. getDocumentResult maps the number to
 * DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE on each call. The other getters return whatever Gson
 * filled in, which is null when a key is absent.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

import java.util.ArrayList;

public class CheckDocumentValidationResultResponse extends QuaritecApiCall.BaseResponse {

    public CheckDocumentValidationResultResponse() {

    }

    @SerializedName("document_validation")
    private int documentValidationStatus;
    private Data data;
    private ArrayList<String> fields;

    public enum DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE {
        UNKNOWN, OK, PROCESSING, RETAKE, FAIL, VERIFY
    }

    public CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE getDocumentResult() {
        DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN;
        // Codes 1 to 5 map in order to OK, PROCESSING, RETAKE, FAIL and VERIFY; any other number,
        // such as 0 or 6, stays UNKNOWN.
        switch (documentValidationStatus) {
            case 1:
                response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.OK;
                break;
            case 2:
                response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING;
                break;
            case 3:
                response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.RETAKE;
                break;
            case 4:
                response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.FAIL;
                break;
            case 5:
                response = DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.VERIFY;
                break;
        }
        return response;
    }

    public Data getData() {
        return data;
    }

    public ArrayList<String> getFields() {
        return fields;
    }

    /**
     * Every Data field is a string, including dob and the phone parts, so no parsing or checking
     * happens here.
     */
    public class Data {

        @SerializedName("id_number")
        public String idNumber;
        public String country;
        public String email;
        public String dob;
        public String nationality;
        @SerializedName("full_address")
        public String fullAddress;
        public String state;
        public String street;
        public String city;
        public String house;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("phone_nr")
        public String phoneNumber;
        @SerializedName("phone_prefix")
        public String phonePrefix;
        @SerializedName("post_code")
        public String postCode;

        public Data() {

        }
    }
}
