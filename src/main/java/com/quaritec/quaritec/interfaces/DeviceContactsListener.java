/*
 * Single no-argument callback, contactsFromDevice, that carries no data to the implementer.
 */
package com.quaritec.quaritec.interfaces;

public interface DeviceContactsListener {
    void contactsFromDevice();
}
