/*
 * Response to a feedback request that adds nothing to the base Response fields.
 */
package com.quaritec.quaritec.models;

public class AddFeedbackResponse extends Response {

    public AddFeedbackResponse() {
    }
}
