/*
 * Walks from the venue list to one venue's map. The list, opened through StadiumMapsListResolver,
 * loads two venues from the "stadium" feed. Clicking the first row starts StadiumMapActivity with
 * id "7", which fetches /Venues/Venue/7, fills its description and city, and centres its map on
 * that venue.
 */
package com.belravel.nba.mobile.stadiummap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.resolvers.StadiumMapsListResolver;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class StadiumMapsTest
{
    @Test
    public void aVenueOfTheListOpensCentredOnTheMap()
    {
        FeedServer feed = Feeds.serve("stadium");
        Intent listIntent = new StadiumMapsListResolver().resolve(new YCUrl("yc://feature/VENUES"), RuntimeEnvironment.getApplication());
        StadiumMapsListActivity list = Robolectric.buildActivity(StadiumMapsListActivity.class, listIntent).setup().get();
        RecyclerView venues = list.findViewById(R.id.stadium_maps_recycler_view);
        Feeds.await(() -> venues.getAdapter() != null);
        // Lays the list out at 480 by 800 so both rows exist as children before they are read or
        // clicked.
        venues.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        venues.layout(0, 0, 480, 800);
        assertEquals(2, venues.getAdapter().getItemCount());
        // The second row checks name and place binding, while the first row is the one clicked.
        View second = venues.getChildAt(1);
        assertEquals("Sky Stadium", ((TextView) second.findViewById(R.id.stadium_map_name)).getText().toString());
        assertEquals("Wellington", ((TextView) second.findViewById(R.id.stadium_map_place)).getText().toString());

        venues.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The id travels as a string and matches the last segment of the venue request path.
        assertEquals("7", opened.getStringExtra("id"));
        StadiumMapActivity venue = Robolectric.buildActivity(StadiumMapActivity.class, opened).setup().get();
        // The activity's map field is read directly, so the wait lasts until the map has been
        // assigned.
        Feeds.await(() -> venue.map != null);
        assertTrue(feed.requests().stream().anyMatch(r -> r.path.equals("/Venues/Venue/7")));
        assertEquals("Home of New Zealand rugby.", venue.stadiumDesc.getText().toString());
        assertEquals("Auckland", venue.stadiumCity.getText().toString());
        // The camera targets the venue coordinates within 1e-9 and uses zoom 14 exactly.
        assertEquals(-36.875, venue.map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(174.7448, venue.map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(14f, venue.map.getCameraPosition().zoom, 0f);
        // Zoom controls, zoom gestures and scroll gestures must all be enabled.
        assertTrue(venue.uiSettings.isZoomControlsEnabled() && venue.uiSettings.isZoomGesturesEnabled()
                && venue.uiSettings.isScrollGesturesEnabled());
    }
}
