/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services that no machine here
 * has. It draws no map: SupportMapFragment hands its GoogleMap to the caller, and the map keeps the camera position
 * and UI settings it is given.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment
{
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return new View(inflater.getContext());
    }

    /** The map is ready at once; the callback runs on the main thread, after the caller's current step. */
    public void getMapAsync(final OnMapReadyCallback callback)
    {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onMapReady(map);
            }
        });
    }
}
