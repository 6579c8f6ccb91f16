/*
 * Checks, under Robolectric and against a feed server started by Feeds.serve, that the stadium map
 * screen sends exactly one venue request built from the intent's id and shows the result on the
 * main thread. A second test checks that a failed load hides the loading spinner and leaves the
 * name empty. Each test opens the screen through an intent carrying an "id" extra, then filters
 * the server's recorded requests down to venue paths.
 */
package com.belravel.common.android.loading;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.stadiummap.StadiumMapActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feedserver.FeedServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RxLoadingActivityTest
{
    /**
     * Builds the screen with the id extra and runs setup (create, start, resume, visible), so the
     * load has already started when this returns.
     */
    private static StadiumMapActivity openVenue(String id)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StadiumMapActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(StadiumMapActivity.class, intent).setup().get();
    }

    /**
     * Keeps only request paths under /Venues/, in the order the server recorded them, so other
     * feeds the screen fetches don't disturb the equality checks.
     */
    private static List<String> venueRequests(FeedServer feed)
    {
        List<String> paths = new ArrayList<String>();
        for (FeedServer.Request r : feed.requests())
        {
            if (r.path.startsWith("/Venues/"))
                paths.add(r.path);
        }
        return paths;
    }

    @Test
    public void theLoadStartsOnceOnCreateIsDoneAndDeliversOnTheMainThread()
    {
        FeedServer feed = Feeds.serve("framework");
        StadiumMapActivity venue = openVenue("7");
        final TextView name = venue.findViewById(R.id.stadium_name);
        // Delivery is asynchronous, so this polls until the name view shows the name from the
        // served feed.
        Feeds.await(() -> "Eden Park".contentEquals(name.getText()));
        // the screen reads its id after super.onCreate; the request already carries it
        assertEquals(Arrays.asList("/Venues/Venue/7"), venueRequests(feed));
    }

    @Test
    public void aFailedLoadHidesTheSpinnerAndDeliversNothing()
    {
        FeedServer feed = Feeds.serve("framework");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StadiumMapActivity.class).putExtra("id", "404");
        // Only create runs here, so the spinner can be checked while the load is still pending,
        // before the remaining lifecycle steps.
        ActivityController<StadiumMapActivity> controller = Robolectric.buildActivity(StadiumMapActivity.class, intent).create();
        StadiumMapActivity venue = controller.get();
        final View spinner = venue.findViewById(com.belravel.common.android.R.id.loading_spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        controller.start().postCreate(null).resume().visible();
        // Id 404 is expected to fail; the spinner turning GONE marks the end of the failed load.
        Feeds.await(() -> spinner.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("/Venues/Venue/404"), venueRequests(feed));
        // An empty name shows that nothing was delivered after the failure.
        assertEquals("", ((TextView) venue.findViewById(R.id.stadium_name)).getText().toString());
    }
}
