/*
 * Adds the list of currencies to BaseResponseWithCounter; the list stays null when the answer has
 * no currencies key.
 */
package com.quaritec.quaritec.models.newpayment;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.Currency;

import java.util.ArrayList;

public class GetAllCurrenciesResponse extends QuaritecApiCall.BaseResponseWithCounter {

    private ArrayList<Currency> currencies;

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }
}
