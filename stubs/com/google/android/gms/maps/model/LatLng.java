/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services that no machine here
 * has. It draws no map: SupportMapFragment hands its GoogleMap to the caller, and the map keeps the camera position
 * and UI settings it is given.
 */
package com.google.android.gms.maps.model;

public final class LatLng
{
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
