/*
 * Gets one location fix from the network provider and passes it to the listener given at
 * construction, then stops listening after that first update.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class UserLocationManager {
    private Context context;
    private UserLocationListener listener;

    public interface UserLocationListener {
        void update(Location location);
    }

    public UserLocationManager(Context context, UserLocationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call registers a new listener with zero minimum time and distance, so the first
     * available fix is delivered; the platform requires location permission for this request.
     */
    public void getUserLocation() {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // The listener removes itself before notifying, so each call delivers at most one
                // location, and with a null listener that location is dropped.
                locationManager.removeUpdates(this);
                if(listener != null) {
                    listener.update(location);
                }
            }
            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };

        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
    }
}
