/*
 * Base response extended with an address-verified flag and a CountryTier. Gson fills the tier from
 * the JSON key "country_tier".
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class ApproveInformationResponse extends QuaritecApiCall.BaseResponse {
    private boolean verified;

    @SerializedName("country_tier")
    private CountryTier countryTier;

    /**
     * Exposes the field verified under a different name, isAddressVerified.
     */
    public boolean isAddressVerified() {
        return verified;
    }

    public CountryTier getCountryTier() {
        return countryTier;
    }

    public void setCountryTier(CountryTier countryTier) {
        this.countryTier = countryTier;
    }
}
