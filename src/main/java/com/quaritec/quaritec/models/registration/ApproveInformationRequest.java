/*
 * Request body carrying a reference string and a counter. Both are set only through the
 * constructor and have no getters.
 */
package com.quaritec.quaritec.models.registration;

public class ApproveInformationRequest {
    String quaritec_reference;
    int counter;

    public ApproveInformationRequest(String quaritecReference, int counter) {
        this.quaritec_reference = quaritecReference;
        this.counter = counter;
    }
}
