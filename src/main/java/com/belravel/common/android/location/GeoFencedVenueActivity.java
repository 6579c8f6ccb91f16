/*
 * A LoadingActivity base for venue features that decides whether the device is within a fixed
 * radius of the venue. setContentView puts a geofence overlay on top of the content frame, and a
 * tap on that overlay refreshes. venueCheck refreshes the shared LocationCache on a background
 * thread, compares the cached location with the venue centre and radius from resources, can log
 * the result to analytics, and reports it to a listener.
 */
package com.belravel.common.android.location;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;

/**
 * A loading screen for a feature of the venue: it knows whether the user is inside the venue
 * (venue centre and radius in the resources) and has an overlay for users outside it.
 */
public abstract class GeoFencedVenueActivity extends LoadingActivity
{
    /**
     * Called on venueCheck's worker thread, not the main thread, so an implementation has to post
     * view changes to the UI thread.
     */
    public interface LocationUpdateListener
    {
        void onLocationUpdated(boolean userIsInVenue, boolean performAdUpdate);
    }

    protected static final int RESOURCE_ID_OVERLAY_LOGO = R.id.geofence_overlay_logo;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    protected static final long CACHE_EXPIRATION_MILLIS = 5 * 60 * 1000;

    protected View overlayView;
    protected TextView overlayHeader;
    protected TextView overlayLabel;

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        ViewGroup content = findViewById(R.id.content_frame);
        // Inflated with attachToRoot false and then added, so the overlay is the last child of
        // content_frame and is drawn after the screen's own views; until setContentView runs,
        // overlayView is null.
        overlayView = inflate.inflate(R.layout.geofence_overlay, content, false);
        content.addView(overlayView);
        overlayHeader = overlayView.findViewById(R.id.geofence_overlay_header);
        overlayLabel = overlayView.findViewById(R.id.geofence_overlay_label);
    }

    protected boolean userIsInVenue()
    {
        // With no cached location the user counts as outside, which covers a missing permission or
        // no fix.
        Location here = LocationCache.getLocation();
        if (here == null)
            return false;
        // distanceBetween writes the distance in metres into the first element; one element is
        // enough because the bearings are not needed.
        float[] meters = new float[1];
        Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                Double.parseDouble(getString(R.string.venue_latitude)), Double.parseDouble(getString(R.string.venue_longitude)), meters);
        // The radius is inclusive: a user exactly venue_radius_meters away counts as inside.
        return meters[0] <= getResources().getInteger(R.integer.venue_radius_meters);
    }

    /** Reads the location off the main thread; the listener is called on that thread. */
    protected void venueCheck(boolean resetViews, final boolean updateSponsor, final LocationUpdateListener listener,
                              final boolean reportUserIsInVenue)
    {
        // The overlay is hidden on the calling thread before the worker starts, so the caller
        // should be on the main thread when resetViews is true.
        if (resetViews && overlayView != null)
            overlayView.setVisibility(View.GONE);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Refreshes the process-wide cache first; if permission is missing or no provider
                // has a fix, the previously cached location, if any, is used.
                LocationCache.update(GeoFencedVenueActivity.this);
                boolean inVenue = userIsInVenue();
                if (reportUserIsInVenue)
                    AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), inVenue ? "In venue" : "Not in venue");
                // listener must not be null; it is called on this worker thread.
                listener.onLocationUpdated(inVenue, updateSponsor);
            }
        }).start();
    }

    @Override
    public void onClick(View v)
    {
        // A tap on the overlay triggers refresh(true, false); every other click goes to
        // LoadingActivity.
        if (v == overlayView)
            refresh(true, false);
        else
            super.onClick(v);
    }
}
