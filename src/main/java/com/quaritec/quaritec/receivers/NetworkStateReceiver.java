/*
 * Turns connectivity broadcasts into calls on its listener, but only when the connected state
 * actually changes.
 */
package com.quaritec.quaritec.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaritec.quaritec.utils.Utils;

/**
 * Tells its listener when the network connection comes and goes (CONNECTIVITY_ACTION).
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onConnected();

        void onDisconnected();
    }

    private final NetworkStateListener listener;
    /**
     * Null until the first broadcast; after that it holds the last state seen, so repeated
     * broadcasts are ignored.
     */
    private Boolean connected;

    public NetworkStateReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = Utils.isNetworkConnected(context);
        // The sticky broadcast delivered on registration only records the current state, so
        // registering alone never calls the listener.
        if (isInitialStickyBroadcast()) {
            connected = nowConnected;
            return;
        }
        // Example: with true recorded, a broadcast that finds a connection is dropped, while one
        // that finds none calls onDisconnected and records false.
        if (connected != null && connected == nowConnected) {
            return;
        }
        connected = nowConnected;
        if (nowConnected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }
}
