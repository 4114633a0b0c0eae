/*
 * An empty class with no members; creating one holds no state and does nothing.
 */
package com.quaritec.quaritec.managers;

public class SmsVerificationManager {

}
