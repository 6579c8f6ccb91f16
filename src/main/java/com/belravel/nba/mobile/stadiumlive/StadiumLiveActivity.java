/*
 * Shows the stadium live screen for a game. The base class loads the feed for the game id and
 * loading path, loadWithNode parses it into StadiumLiveData, and populate turns that data into
 * rows for a recycler list. When the app's config turns on the highlights overlay, a geofenced
 * venue check starts at creation, and its callback updates the overlay, optionally the ad, and
 * then refreshes. populateViews must run before populate and handleOverlay, because they use the
 * list and adapter it creates.
 */
package com.belravel.nba.mobile.stadiumlive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.highlights.HighlightActivity;
import com.belravel.nba.mobile.live.highlights.data.Highlight;
import com.belravel.nba.mobile.live.highlights.data.HighlightSection;
import com.belravel.nba.mobile.live.highlights.list.HighlightRecyclerAdapter;
import com.belravel.nba.mobile.live.highlights.list.HighlightRow;
import com.belravel.nba.mobile.stadiumlive.data.StadiumLiveData;
import com.belravel.nba.mobile.stadiumlive.data.StadiumLiveHighlightRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

/**
 * StadiumLiveActivity class
 */
public class StadiumLiveActivity extends GeoFencedVenueActivity
{
    private LinearLayoutManager layoutManager;
    private RecyclerView list;
    private HighlightRecyclerAdapter listAdapter;

    /**
     * Parsed feed, set by loadWithNode; it is null until the first load, which is why
     * handleOverlay checks it.
     */
    private StadiumLiveData data;
    /**
     * Game id taken from the intent extra; it stays null when the extra is absent and is returned
     * as the loading id.
     */
    private String gameId;

    /**
     * onCreate
     *
     * @param icicle
     * - the android bundle
     */
    @Override
    protected void onCreate(Bundle icicle)
    {
        // The game id is read before super.onCreate, so any base-class call to getLoadingId during
        // it already sees the extra.
        Intent intent = super.getIntent();
        if ( intent.hasExtra("Highlight activity extra game id") )
        {
            this.gameId = intent.getStringExtra("Highlight activity extra game id");
        }

        super.onCreate(icicle);

        // The same app check also gates the overlay in handleOverlay, so the venue check only runs
        // when an overlay could be shown.
        if (HighlightActivity.showOverlayOnHighlights(Config.APP_ID))
        {
            initiateVenueCheck();
        }

        if(Config.isAllBlacksApp()){
            setTitle("STADIUM LIVE");
        }
    }


    @Override
    protected void populateViews()
    {
        // Creates the list and adapter that populate and handleOverlay later use.
        setContentView(R.layout.list_loading_recycler_activity);
        list = findViewById(R.id.list);

        listAdapter = new HighlightRecyclerAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);

        list.setAdapter(listAdapter);
    }

    @Override
    protected void populate()
    {
        // Rows in display order; this local shadows the list field.
        ArrayList<HighlightRow> list = new ArrayList<>();

        // The cameras row appears only when live cameras are enabled, the segmented feature is off
        // and the app is neither All Blacks nor NRL.
        if (!HighlightActivity.LIVE_CAMERAS_DISABLED && !HighlightActivity.SEGMENTED_FEATURE
                && !Config.isAllBlacksApp() && !Config.isNRLApp())
        {
            list.add(new HighlightRow(HighlightRow.Type.CAMERAS, HighlightActivity.showListItemDescriptions(Config.APP_ID)));
        }

        // The header image row is added only when the feed has buttons; StadiumLiveHighlightRow
        // reads the first three of them.
        if(data.stadiumLiveButtons.size() > 0){
            list.add(new StadiumLiveHighlightRow(data));
        }

        // With no replay sections, an optional drives row and a no-highlights row with the feed's
        // unavailable text and image take their place.
        if (data.highlightData.size() == 0)
        {
            if (HighlightActivity.alwaysShowDrivesItem(Config.APP_ID))
            {
                list.add(new HighlightRow(HighlightRow.Type.DRIVES, HighlightActivity.showListItemDescriptions(Config.APP_ID)));
            }

            list.add(new HighlightRow(HighlightRow.Type.NO_HIGHLIGHTS, true,
                    data.highlightData.unavailable_text, data.highlightData.unavailableImageUrl));
        }

        // Each section adds a header, its highlights and an optional drives link; for example, two
        // sections with three highlights each, one with the link, give 9 rows.
        for ( HighlightSection section : data.highlightData )
        {
            list.add(new HighlightRow(section));
            for ( Highlight highlight : section )
                list.add(new HighlightRow(highlight));
            if (section.show_all_plays_link)
            {
                list.add(new HighlightRow(HighlightRow.Type.DRIVES));
            }
        }

        this.listAdapter.setItems(list);
        this.listAdapter.notifyDataSetChanged();

        // Refreshes the overlay text from the new data so a visible overlay matches the latest
        // feed.
        setOverlayText(data.highlightData.unavailable_text);
    }

    /**
     * Splits at the first newline: "Closed\nBack soon" puts "Closed" in overlayHeader and "Back
     * soon" in overlayLabel; without a newline only the label changes and the header keeps its
     * previous text.
     */
    private void setOverlayText(String text) {
        int lineEnd = text.indexOf('\n');

        if (lineEnd == -1) {
            overlayLabel.setText(text);
        } else {
            overlayHeader.setText(text.substring(0, lineEnd)); // text before '\n'
            overlayLabel.setText(text.substring(lineEnd + 1)); // text after  '\n'
        }
    }

    private void handleOverlay()
    {
        // show overlay and hide the list if the user is not in the venue
        if (HighlightActivity.showOverlayOnHighlights(Config.APP_ID) && !userIsInVenue())
        {
            overlayView.setVisibility(View.VISIBLE);
            // populate the text for the overlay off the highlight data if we have it. If not, use a default string
            if (data != null) {
                setOverlayText(data.highlightData.unavailable_text);
            } else {
                overlayLabel.setText("This feature is currently unavailable.");
            }

            overlayView.setOnClickListener(this);

            // A result above zero means the drawable exists in this app's resources.
            int resourceId = ResourceCache.retrieveDrawableResourceId(this, "unavailable_overlay_background");
            if (resourceId > 0) {
                ImageView logo = overlayView.findViewById(RESOURCE_ID_OVERLAY_LOGO);
                if (logo != null) {
                    logo.setImageResource(resourceId);
                    logo.setVisibility(View.VISIBLE);
                    // The list is hidden only when both the background drawable and the logo view
                    // exist; otherwise the overlay is shown above the still-visible list.
                    list.setVisibility(View.INVISIBLE);
                }
            }
        }
        else
        {
            overlayView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    private void initiateVenueCheck()
    {
        // True when userIsInVenue() currently reports the user outside the venue; the name is used
        // as it stands.
        final boolean reportUserIsInVenue = !userIsInVenue();

        // A check runs if the venue has no 4G, the cached location is older than
        // CACHE_EXPIRATION_MILLIS, or the user is not seen in the venue.
        if (!BaseConfig.VENUE_HAS_4G || LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS) || reportUserIsInVenue) {
            performVenueCheck(true, true, reportUserIsInVenue);
        }
    }

    private void performVenueCheck(boolean resetViews, boolean updateSponsor, boolean reportUserIsInVenue) {
        super.venueCheck(resetViews, updateSponsor,
                new GeoFencedVenueActivity.LocationUpdateListener() {
                    @Override
                    public void onLocationUpdated(boolean userIsInVenue, boolean performAdUpdate) {
                        // The listener may be called off the main thread, so view changes are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleOverlay();

                                if (AdService.LOCATION_ADS_ENABLED) {
                                    updateAd(true);
                                }

                                // Reloads after the overlay and ad are updated, so the new feed is
                                // shown under the current venue state.
                                refresh(false, false);
                            }
                        });
                    }
                }, reportUserIsInVenue);
    }

    @Override
    protected String getLoadingId()
    {
        return gameId;
    }

    @Override
    protected void loadWithNode(Node node)
    {
        // Replaces the data on each load; populate reads it afterwards.
        this.data = new StadiumLiveData(node);
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_STADIUM_LIVE;
    }

    @Override
    protected boolean reportLocationParameters()
    {
        return true;
    }

    /**
     * No reload on resume; reloads come from the venue-check callback and the refresh button.
     */
    @Override
    protected boolean shouldRefreshOnResume()
    {
        return false;
    }

    @Override
    protected boolean usesRefreshButton()
    {
        return true;
    }

    @Override
    protected boolean useHttpCachePolicy()
    {
        return false;
    }
}
