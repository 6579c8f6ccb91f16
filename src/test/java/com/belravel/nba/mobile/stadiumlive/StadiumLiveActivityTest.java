/*
 * Tests StadiumLiveActivity's location gate. open() grants fine location, simulates a GPS fix at
 * the given coordinates, serves the "stadium" feed and starts the activity from the intent
 * StadiumLiveResolver builds for the feature link. At the venue the overlay hides and four rows
 * show; the live row's button opens the camera selection screen, and the title-bar icon triggers
 * another /StadiumLive request. Away from it, the overlay stays up with the unavailable text.
 * overlay() and rowTexts() read the view tree in the form the assertions need.
 */
package com.belravel.nba.mobile.stadiumlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.live.cameras.FencedCameraSelectionActivity;
import com.belravel.nba.mobile.stadiumlive.resolvers.StadiumLiveResolver;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class StadiumLiveActivityTest
{
    private FeedServer feed;

    private StadiumLiveActivity open(double latitude, double longitude)
    {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the fix is simulated and the activity is built, so the location lookup is
        // permitted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix's time is set to now; a new Location otherwise carries a time of 0.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        feed = Feeds.serve("stadium");
        // Goes through the app's own resolver, so the intent carries whatever extras that resolver
        // adds.
        Intent intent = new StadiumLiveResolver().resolve(new YCUrl("yc://feature/STADIUM_LIVE"), app);
        return Robolectric.buildActivity(StadiumLiveActivity.class, intent).setup().get();
    }

    private static View overlay(StadiumLiveActivity activity)
    {
        // The overlay is the header's parent view, and its visibility shows whether the location
        // check blocks the list.
        return (View) activity.findViewById(R.id.geofence_overlay_header).getParent();
    }

    private static List<String> rowTexts(RecyclerView list)
    {
        // Measures and lays out at 480 by 2000 so every row is bound as a child before its text is
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(i == 0 ? R.id.highlight_live_broadcast : R.id.highlight_title)).getText().toString());
        return texts;
    }

    @Test
    public void atTheVenueTheRowsShowAndTheirButtonsOpenTheirLinks()
    {
        StadiumLiveActivity activity = open(-36.8752, 174.7450);
        new IntegrationInitializer().init(activity);
        RecyclerView list = activity.findViewById(R.id.list);
        // Both conditions must hold together: four rows loaded and the overlay gone.
        Feeds.await(() -> list.getAdapter().getItemCount() == 4 && overlay(activity).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(List.of("LIVE", "FIRST HALF", "Try to Smith", "ALL PLAYS"), rowTexts(list));

        list.getChildAt(0).findViewById(R.id.highlight_live_broadcast).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(FencedCameraSelectionActivity.class.getName(), live.getComponent().getClassName());
        // The camera screen gets its feed path in the extra keyed "Camera selection extra path".
        assertEquals("/Live/Broadcast", live.getStringExtra("Camera selection extra path"));

        // Records the current /StadiumLive request count so the refresh shows up as an increase.
        int requests = Feeds.count(feed, "/StadiumLive");
        View icon = activity.findViewById(R.id.view_button_titlebar_icon);
        (icon.hasOnClickListeners() ? icon : (View) icon.getParent()).performClick();
        // Passes only once the click has led to at least one more request.
        Feeds.await(() -> Feeds.count(feed, "/StadiumLive") > requests);
    }

    @Test
    public void awayFromTheVenueTheOverlayCoversTheListWithTheUnavailableText()
    {
        // These coordinates are away from the venue, so the overlay must stay over the list.
        StadiumLiveActivity activity = open(-41.27, 174.78);
        TextView label = activity.findViewById(R.id.geofence_overlay_label);
        // The label text arrives with the feed, so the wait covers both the overlay and its text.
        Feeds.await(() -> overlay(activity).getVisibility() == View.VISIBLE && "Only at the ground".contentEquals(label.getText()));
        assertEquals("Stadium Live", ((TextView) activity.findViewById(R.id.geofence_overlay_header)).getText().toString());
    }
}
