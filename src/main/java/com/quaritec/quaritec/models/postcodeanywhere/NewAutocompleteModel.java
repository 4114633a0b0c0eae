package com.quaritec.quaritec.models.postcodeanywhere;

import com.google.gson.annotations.SerializedName;

/**
 * One suggestion of PostcodeAnywhere's Find call: an address ("Retrieve" next) or a group of them ("Find" next).
 */
public class NewAutocompleteModel {

    @SerializedName("Id")
    private String id;
    @SerializedName("Text")
    private String text;
    @SerializedName("Description")
    private String description;
    @SerializedName("Next")
    private String next;

    /** The row that stands for "no suggestion". */
    public static NewAutocompleteModel getEmptyModel() {
        NewAutocompleteModel model = new NewAutocompleteModel();
        model.id = "";
        model.text = "";
        model.description = "";
        model.next = "";
        return model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getNext() {
        return next;
    }
}
