/*
 * Keeps one process-wide last known location and the time it was stored, shared by the geofenced
 * screens. update scans the enabled providers and stores the newest fix. getLocation, isExpired
 * and geoParameters read that state under the class lock, as update's write does, so a reader sees
 * location and updatedAt from the same update.
 */
package com.belravel.common.android.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's last known location, as the location providers last reported it.
 */
public class LocationCache
{
    /**
     * Null until an update finds a fix; the code never sets it back to null.
     */
    private static Location location;
    /**
     * Wall-clock millis of the last successful store, not the fix's own time, so an old fix stored
     * just now counts as fresh.
     */
    private static long updatedAt;

    /** Reads the newest last-known location of the providers (needs the location permission). */
    public static void update(Context context)
    {
        // Either fine or coarse permission is enough; with neither, the cache keeps its previous
        // value.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true))
        {
            Location l = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest timestamp whatever its accuracy, e.g. a network fix
            // from 10 s ago wins over a GPS fix from 5 min ago.
            if (l != null && (best == null || l.getTime() > best.getTime()))
                best = l;
        }
        if (best != null)
        {
            // Only the writes are locked; the provider queries run outside the lock so readers are
            // not blocked by them.
            synchronized (LocationCache.class)
            {
                location = best;
                updatedAt = System.currentTimeMillis();
            }
        }
    }

    public static synchronized Location getLocation()
    {
        return location;
    }

    public static synchronized boolean isExpired(Context context, long maxAgeMillis)
    {
        // context is not used. With maxAgeMillis 300000, a store made 300001 ms ago is expired and
        // one made exactly 300000 ms ago is not.
        return location == null || System.currentTimeMillis() - updatedAt > maxAgeMillis;
    }

    /** lat and lon of the cached location; empty when none is known. */
    public static synchronized Map<String, String> geoParameters()
    {
        // A new map on each call, so callers may change it.
        Map<String, String> params = new HashMap<String, String>();
        if (location != null)
        {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lon", String.valueOf(location.getLongitude()));
        }
        return params;
    }
}
