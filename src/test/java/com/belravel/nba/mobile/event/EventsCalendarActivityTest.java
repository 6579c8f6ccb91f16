/*
 * Checks the events calendar against the "onb" feed. It lists two events, formats their date and
 * time-and-venue lines, and leaves the date blank when it can't be read. A tapped row opens the
 * event's detail page in WebActivity, with the title, URL and analytics id passed as extras.
 */
package com.belravel.nba.mobile.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsCalendarActivityTest
{
    @Test
    public void listsTheEventsAndOpensTheTappedOnesPage()
    {
        Application app = RuntimeEnvironment.getApplication();
        Feeds.serve("onb");

        EventsCalendarActivity activity = Robolectric.buildActivity(EventsCalendarActivity.class, EventsCalendarActivity.buildIntent(app)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows are bound after the feed loads asynchronously; waiting for two children means both
        // served events are laid out.
        Feeds.await(() -> list.getChildCount() == 2);

        assertEquals("UPCOMING EVENTS", activity.getTitle().toString());
        assertEquals("Winter Classic Concert", text(list, 0, R.id.description));
        assertEquals("Dec 20, 2026", text(list, 0, R.id.date));
        // Time and venue share one view, joined by " | ".
        assertEquals("7:30 PM | East Stand", text(list, 0, R.id.time_and_venue));
        // An unreadable date leaves the date line empty; the rest of the row still shows.
        assertEquals("Stadium Tour", text(list, 1, R.id.description));
        assertEquals("", text(list, 1, R.id.date));

        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Winter Classic Concert", web.getStringExtra("Web activity extra title"));
        // The detail URL is base_url plus /Event/DetailHtml/ plus the event id, 12 for the first
        // row; the same id is passed as the analytics extra.
        assertEquals(app.getString(R.string.base_url) + "/Event/DetailHtml/12", web.getStringExtra("Web activity extra url"));
        assertEquals("12", web.getStringExtra("Web activity extra analytics minor res"));
    }

    /**
     * Reads the text of view id inside the row-th child of the list. Children are only the rows
     * currently laid out, which covers both rows here.
     */
    private static String text(RecyclerView list, int row, int id)
    {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
