/*
 * Opens the two camera selection screens from resolver intents against the "stadium" feed set and
 * checks which stream each VideoView plays. open() builds and sets up an activity and returns once
 * its camera list has an adapter. playing() reads the video URI from the VideoView's shadow. The
 * live player starts the first angle of its path on its own, while the camera angles screen plays
 * nothing until an angle is tapped.
 */
package com.belravel.nba.mobile.live.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.resolvers.LiveCamerasResolver;
import com.belravel.nba.mobile.stadiumlive.resolvers.LivePlayerResolver;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class CameraSelectionTest
{
    /**
     * The method is generic over FencedCameraSelectionActivity subclasses, so both screens share
     * one setup and wait and each test gets its own type back.
     */
    private static <T extends FencedCameraSelectionActivity> T open(Class<T> screen, Intent intent)
    {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView angles = activity.findViewById(R.id.camera_list);
        // Callers count rows and click them after this returns, so the list must have its adapter
        // first.
        Feeds.await(() -> angles.getAdapter() != null);
        return activity;
    }

    private static String playing(FencedCameraSelectionActivity activity)
    {
        // The angles test expects null here before any angle has been chosen.
        return shadowOf((VideoView) activity.findViewById(R.id.camera_video)).getVideoURIString();
    }

    @Test
    public void theLivePlayerPlaysTheFirstAngleOfItsPath()
    {
        FeedServer feed = Feeds.serve("stadium");
        // The SWIPE_VIDEO link carries the path /Live/Broadcast, and the resolver turns it into
        // the intent the screen is built from.
        Intent intent = new LivePlayerResolver().resolve(new YCUrl("yc://feature/SWIPE_VIDEO?path=/Live/Broadcast"), RuntimeEnvironment.getApplication());
        FencedCameraSelectionActivity live = open(FencedCameraSelectionActivity.class, intent);
        Feeds.first(feed, "/Live/Broadcast");
        // Two angles are listed, and the first one's broadcast stream is already playing.
        assertEquals(2, ((ListView) live.findViewById(R.id.camera_list)).getCount());
        assertEquals("http://127.0.0.1:8642/streams/broadcast.m3u8", playing(live));
    }

    @Test
    public void theCameraAnglesPlayTheTappedAngle()
    {
        FeedServer feed = Feeds.serve("stadium");
        Intent intent = new LiveCamerasResolver().resolve(new YCUrl("yc://feature/LIVE_ANGLES"), RuntimeEnvironment.getApplication());
        CustomFencedCameraSelectionActivity cameras = open(CustomFencedCameraSelectionActivity.class, intent);
        Feeds.first(feed, "/Live/Cameras");
        // Nothing plays before an angle is chosen.
        assertNull(playing(cameras));
        ListView angles = cameras.findViewById(R.id.camera_list);
        // This clicks row 1, the second angle, whose sideline stream must then play.
        shadowOf(angles).performItemClick(1);
        assertEquals("http://127.0.0.1:8642/streams/sideline.m3u8", playing(cameras));
    }
}
