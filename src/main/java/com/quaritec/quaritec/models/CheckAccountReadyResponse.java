/*
 * Reads an account_status string from the reply and maps it onto ACCOUNT_STATUS_TYPE.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class CheckAccountReadyResponse extends QuaritecApiCall.BaseResponse {

    public CheckAccountReadyResponse() {

    }

    @SerializedName("account_status")
    private String accountStatus;

    public enum ACCOUNT_STATUS_TYPE {
        UNKNOWN, OPEN, PROCESSING, CALL_US
    }

    public ACCOUNT_STATUS_TYPE getAccountStatus() {
        ACCOUNT_STATUS_TYPE response = ACCOUNT_STATUS_TYPE.UNKNOWN;
        // Null becomes an empty string because switching on a null String throws; matching is
        // exact and case-sensitive, so open or any other text stays UNKNOWN.
        switch (accountStatus == null ? "" : accountStatus) {
            case "PROCESSING":
                response = ACCOUNT_STATUS_TYPE.PROCESSING;
                break;
            case "OPEN":
                response = ACCOUNT_STATUS_TYPE.OPEN;
                break;
            case "CALL_US":
                response = ACCOUNT_STATUS_TYPE.CALL_US;
                break;
        }
        return response;
    }


}
