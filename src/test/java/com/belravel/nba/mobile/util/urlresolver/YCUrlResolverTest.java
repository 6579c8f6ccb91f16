package com.belravel.nba.mobile.util.urlresolver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.event.EventsCalendarActivity;
import com.belravel.nba.mobile.facepaint.FacePaintResolver;
import com.belravel.nba.mobile.resolvers.UnityResolver;
import com.belravel.rubbar.PermissionGateActivity;
import com.belravel.testsupport.Feeds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YCUrlResolverTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreUnity()
    {
        // The first test leaves FacePaintResolver registered for the Unity feature in the shared
        // resolver. This puts UnityResolver back so that later tests find it.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new UnityResolver());
    }

    private int savedScene()
    {
        // The file is the package name plus ".v2.playerprefs"; -1 means no scene_id was saved.
        return app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).getInt("scene_id", -1);
    }

    @Test
    public void featureAndActionLinksGoToTheResolversRegisteredUnderTheirName()
    {
        YCUrlResolver resolver = YCUrlResolver.get();
        resolver.addActionResolver(new UnityResolver());
        resolver.addFeatureResolver(new UnityResolver());
        // a plain add keeps the resolver already registered for the feature
        resolver.addFeatureResolver(new FacePaintResolver());

        // With DO_NOT_LAUNCH, the intent is returned without being started. Here that is the
        // permission gate with scene 3 saved, and nothing is started.
        Intent feature = resolver.resolveUrl(new YCUrl("yc://feature/YC_UNITY/?scene_id=3"), app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(PermissionGateActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals(3, savedScene());
        assertNull(shadowOf(app).getNextStartedActivity());

        // addOrOverride replaces it; FacePaintResolver opens nothing but stores its scene
        resolver.addOrOverrideFeatureResolver(new FacePaintResolver());
        // The two-argument call is used here. FacePaintResolver returns null for it, yet still
        // saves scene 5.
        assertNull(resolver.resolveUrl(new YCUrl("yc://feature/YC_UNITY/?scene_id=5"), app));
        assertEquals(5, savedScene());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the action table is apart from the feature table
        resolver.resolveUrl(new YCUrl("yc://action/YC_UNITY?scene_id=7"), app);
        assertEquals(PermissionGateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, savedScene());

        // A feature name with no registered resolver yields null and starts no screen.
        assertNull(resolver.resolveUrl(new YCUrl("yc://feature/NO_SUCH_FEATURE"), app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void replaceTopOpensTheScreenInPlaceOfTheTopOne()
    {
        // The events screen loads its content from the "framework" documents.
        Feeds.serve("framework");
        // exit() is called so that the stack count below starts from the events screen alone,
        // whatever earlier tests left.
        NavigationManager.exit();
        YCUrlResolver.get().addActionResolver(new UnityResolver());
        EventsCalendarActivity events = Robolectric.buildActivity(EventsCalendarActivity.class).setup().get();
        assertEquals(1, NavigationManager.getStackCount());

        // REPLACE_TOP starts the returned intent from the given activity, finishes that activity
        // and drops it from the navigation stack, which leaves a count of 0.
        Intent opened = YCUrlResolver.get().resolveUrl(new YCUrl("yc://action/YC_UNITY"), events, URLResolver.LaunchType.REPLACE_TOP);

        assertTrue(events.isFinishing());
        assertEquals(0, NavigationManager.getStackCount());
        assertEquals(opened, shadowOf(events).getNextStartedActivity());
    }
}
