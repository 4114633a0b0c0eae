/*
 * Declares an empty state class with no fields or methods, so its instances hold no data.
 */
package com.quaritec.quaritec.states;

public class SessionManagerState {

}
