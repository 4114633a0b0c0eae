/*
 * Response that wraps one ConversionRate under the data key, on top of the base response fields it
 * inherits.
 */
package com.quaritec.quaritec.models.newpayment;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class GetConversionRatesResponse extends QuaritecApiCall.BaseResponseWithCounter {

    private ConversionRate data;

    public ConversionRate getData() {
        return data;
    }

    public void setData(ConversionRate data) {
        this.data = data;
    }
}
