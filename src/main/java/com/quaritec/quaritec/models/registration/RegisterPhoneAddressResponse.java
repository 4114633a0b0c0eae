/*
 * Counter-bearing base response to a phone and address registration. It reports whether
 * verification passed and which CountryTier applies, the tier coming from the key "country_tier".
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class RegisterPhoneAddressResponse extends QuaritecApiCall.BaseResponseWithCounter {

    private boolean verified;

    @SerializedName("country_tier")
    private CountryTier countryTier;


    public boolean isVerified() {
        return verified;
    }

    /**
     * The parameter is named valid but sets the field verified.
     */
    public void setVerified(boolean valid) {
        this.verified = valid;
    }

    public CountryTier getCountryTier() {
        return countryTier;
    }

    public void setCountryTier(CountryTier countryTier) {
        this.countryTier = countryTier;
    }
}
