/*
 * initLocation writes the one static location field that getLocation reads, so every instance and
 * caller shares the same value. The first pass over the enabled providers keeps the most accurate
 * cached fix. The second pass registers a one-shot listener per provider on the main looper. Each
 * fix that arrives later replaces the value, whatever its accuracy.
 */
package com.lorbedex.ddb.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * The device's position from the platform location service. initLocation takes the best last
 * known fix and asks each enabled provider for one fresh fix; nothing happens without the
 * location permission. The position is then available from getLocation.
 */
public class LocationUtils {
    /**
     * volatile because the listeners write it on the main thread while getLocation may be called
     * from any thread.
     */
    private static volatile Location location;

    public void initLocation(Context context) {
        // Either the fine or the coarse permission is enough to go on.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                // A smaller accuracy value means a tighter radius; a value kept from an earlier
                // call also takes part in the comparison.
                if (last != null && (location == null || last.getAccuracy() < location.getAccuracy())) {
                    location = last;
                }
            }
            for (String provider : providers) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location fix) {
                        location = fix;
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** The last position found, or null. */
    public static Location getLocation() {
        return location;
    }
}
