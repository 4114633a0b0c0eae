package com.quaritec.quaritec.models.autocomplete;

import com.google.gson.annotations.SerializedName;

/**
 * One prediction of a place autocomplete search: the place whose details PlaceDetailsManager fetches.
 */
public class AutocompleteModel {

    @SerializedName("place_id")
    private String placeId;

    public String getPlaceId() {
        return placeId;
    }
}
