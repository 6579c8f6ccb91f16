/*
 * Checks a push registration round trip under Robolectric. Registering through BetterC2DMManager
 * queues a start of RegistrationIntentService, and runStartedService finds that start and runs the
 * service on the test thread. Main-looper work is then drained before any assertion. The test
 * expects the saved token to equal the manager's static key, and unregistering to clear that key.
 * The listener must see "registered" and then "unregistered", in that order.
 */
package com.belravel.nba.mobile.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest
{
    /**
     * Listener callbacks in arrival order; JUnit creates a fresh instance, and so a fresh list,
     * for each test method.
     */
    private final List<String> reports = new ArrayList<>();

    private void runStartedService(Application app)
    {
        // The SDKs may start services of their own at app start: take the registration service's intent.
        Intent started = shadowOf(app).getNextStartedService();
        // getNextStartedService consumes the queue one intent at a time, so intents without a
        // component or for other classes are dropped here; if the queue runs dry it yields null
        // and the loop fails with an exception instead of spinning.
        while (started.getComponent() == null || !RegistrationIntentService.class.getName().equals(started.getComponent().getClassName()))
            started = shadowOf(app).getNextStartedService();
        // The service is built and created through Robolectric, and its handler is called directly
        // with the same intent, so its work is finished before this returns.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
        // Runs whatever is queued on the main looper, such as listener callbacks, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeringStoresTheTokenAndUnregisteringForgetsIt()
    {
        Application app = RuntimeEnvironment.getApplication();
        BetterC2DMManager.setRegistrationListener(new BetterC2DMManager.RegistrationListener()
        {
            @Override
            public void onRegistrationComplete(boolean registered)
            {
                reports.add(registered ? "registered" : "unregistered");
            }

            @Override
            public void onRegistrationError()
            {
                reports.add("error");
            }
        });
        BetterC2DMManager.register(app);
        runStartedService(app);
        // The file and key names must match what the registration code writes; a mismatch reads
        // null and fails the next assertion.
        String token = app.getSharedPreferences("C2DM Preferences File Name", Context.MODE_PRIVATE).getString("Pref Registration Key", null);
        assertNotNull(token);
        assertEquals(token, BetterC2DMManager.REGISTRATION_KEY);

        // The register intent was already consumed above, so this run picks up the unregister
        // intent.
        BetterC2DMManager.unregister(app);
        runStartedService(app);
        assertNull(BetterC2DMManager.REGISTRATION_KEY);
        assertEquals(List.of("registered", "unregistered"), reports);
    }
}
