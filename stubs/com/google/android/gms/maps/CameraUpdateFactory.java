/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services that no machine here
 * has. It draws no map: SupportMapFragment hands its GoogleMap to the caller, and the map keeps the camera position
 * and UI settings it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory
{
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom)
    {
        return new CameraUpdate(latLng, zoom);
    }
}
