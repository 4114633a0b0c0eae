/*
 * Groups one address autocomplete lookup: the search key and country code that were sent, a
 * lastId, and the NewAutocompleteModel entries that came back. The constructor and setters keep
 * the list they are given, so later changes to that list show through getResultList.
 */
package com.quaritec.quaritec.models.postcodeanywhere;

import java.util.ArrayList;

public class PostcodeAnywhereResults {

    private String searchKey;
    private String countryIso2;
    private String lastId;
    /**
     * May be null or empty; nothing in this class checks for either.
     */
    private ArrayList<NewAutocompleteModel> resultList;

    public PostcodeAnywhereResults(String searchKey, String countryIso2, String lastId, ArrayList<NewAutocompleteModel> resultList) {
        this.searchKey = searchKey;
        this.countryIso2 = countryIso2;
        this.lastId = lastId;
        this.resultList = resultList;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getCountryIso2() {
        return countryIso2;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public ArrayList<NewAutocompleteModel> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<NewAutocompleteModel> resultList) {
        this.resultList = resultList;
    }
}
