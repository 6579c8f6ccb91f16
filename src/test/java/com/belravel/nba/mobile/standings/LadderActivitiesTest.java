/*
 * Checks two ladder screens against the same feed area. The AFL ladder splits into a fixed team
 * column with a divider and a scrolling area of four columns, with logos, form letters coloured by
 * result and the client's team in bold. The NRL ladder shows only the first competition, hides the
 * heading and takes its title from the feed. await() waits for the scrolling frame to fill, and
 * color() reads the span colour at one character.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LadderActivitiesTest
{
    @Before
    public void setUp()
    {
        Feeds.serve("fix");
    }

    private static ViewGroup await(Activity activity)
    {
        ViewGroup scroll = activity.findViewById(R.id.standings_scroll_frame);
        // Tables load asynchronously; the scrolling frame gaining a column marks them as ready.
        Feeds.await(() -> scroll.getChildCount() > 0);
        return scroll;
    }

    private static int color(TextView cell, int index)
    {
        Spanned text = (Spanned) cell.getText();
        // Takes the first ForegroundColorSpan covering [index, index + 1) and throws if none
        // covers it.
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void theAflLadderShowsColumnsWithLogosFormInColourAndTheClientBold()
    {
        Activity activity = Robolectric.buildActivity(AflStandingsActivity.class).setup().get();
        ViewGroup scroll = await(activity);
        ViewGroup fixed = activity.findViewById(R.id.standings_frame);
        assertEquals("the team column and the divider", 2, fixed.getChildCount());
        assertEquals(Arrays.asList("Team", "Chiefs", "Blues", "Reds"), Feeds.texts(fixed));
        assertEquals(4, scroll.getChildCount());
        // The first scrolling column holds logos, and its child 1, the first team after the
        // header, shows an image.
        ViewGroup logos = (ViewGroup) scroll.getChildAt(0);
        assertEquals(View.VISIBLE, logos.getChildAt(1).findViewById(R.id.standings_cell_image).getVisibility());
        // The third scrolling column is form; child 1 is the first team's cell.
        TextView form = ((ViewGroup) scroll.getChildAt(2)).getChildAt(1).findViewById(R.id.standings_cell_text);
        assertEquals("WWL", form.getText().toString());
        // In "WWL", index 0 is a W and index 2 the L, so the two expected colours differ by
        // result.
        assertEquals(0xFF69BF3E, color(form, 0));
        assertEquals(0xFFE4132C, color(form, 2));
        assertEquals(Typeface.BOLD, Feeds.find(fixed, "Blues").getTypeface().getStyle());
    }

    @Test
    public void theNrlLadderShowsTheFirstCompetitionWithoutTheHeading()
    {
        Activity activity = Robolectric.buildActivity(NrlStandingsActivity.class).setup().get();
        ViewGroup scroll = await(activity);
        // The title comes from the feed's competition rather than the screen's default.
        assertEquals("Premiership Ladder", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.standings_heading).getVisibility());
        assertEquals(Arrays.asList("Team", "Auckland", "Blues"), Feeds.texts(activity.findViewById(R.id.standings_frame)));
        // This ladder has two scrolling columns against the AFL ladder's four.
        assertEquals(2, scroll.getChildCount());
    }
}
