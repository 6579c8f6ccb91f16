/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services that no machine here
 * has. It draws no map: SupportMapFragment hands its GoogleMap to the caller, and the map keeps the camera position
 * and UI settings it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap
{
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;

    public UiSettings getUiSettings()
    {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update)
    {
        cameraPosition = new CameraPosition(update.target, update.zoom);
    }

    public CameraPosition getCameraPosition()
    {
        return cameraPosition;
    }
}
