/*
 * Request body pairing a client reference, written under the quaritec_reference key, with an
 * integer feedback value; both are set through setters before the object is serialized.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class AddFeedbackRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;
    private int feedback;

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }
}
