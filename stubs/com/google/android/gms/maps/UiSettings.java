/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services that no machine here
 * has. It draws no map: SupportMapFragment hands its GoogleMap to the caller, and the map keeps the camera position
 * and UI settings it is given.
 */
package com.google.android.gms.maps;

public final class UiSettings
{
    private boolean zoomControlsEnabled;
    private boolean zoomGesturesEnabled;
    private boolean scrollGesturesEnabled;

    public void setZoomControlsEnabled(boolean enabled)
    {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled)
    {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled)
    {
        scrollGesturesEnabled = enabled;
    }

    public boolean isZoomControlsEnabled()
    {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled()
    {
        return zoomGesturesEnabled;
    }

    public boolean isScrollGesturesEnabled()
    {
        return scrollGesturesEnabled;
    }
}
