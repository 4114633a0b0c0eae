/*
 * Response to a passcode change with no fields beyond the base Response.
 */
package com.quaritec.quaritec.models;

public class ChangePasscodeResponse extends Response {

    public ChangePasscodeResponse() {

    }
}
