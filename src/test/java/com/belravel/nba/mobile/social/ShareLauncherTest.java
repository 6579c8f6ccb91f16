/*
 * Exercises ShareLauncher against one ShareData document built in setUp. It checks the intent each
 * share channel starts, the counters a completed tweet adds, and the canned-mode path for
 * Facebook. The Facebook SDK is initialised and INTERNET granted before the activity is built, so
 * the Facebook share runs against a ready SDK. tearDown resets the static Config.CANNED flag
 * because one test sets it and the flag outlives that test. Expected texts join a message and the
 * document's Url with one space.
 */
package com.belravel.nba.mobile.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest
{
    private YinzActivity activity;
    private ShareLauncher launcher;

    @Before
    public void setUp()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(YinzActivity.class).setup().get();
        launcher = new ShareLauncher(activity, "News", "Story 7");
        // The Twitter element feeds the tweet text, while email, SMS and WhatsApp all expect the
        // Text element; the Facebook text is never asserted.
        launcher.setShareData(new ShareData(NodeFactory.nodeFromString("<Share><Headline>Bulls win</Headline>"
                + "<Social><Facebook>Bulls win at Loftus</Facebook><Twitter>Bulls win! #BlueBulls</Twitter>"
                + "<Url>http://127.0.0.1/news/7</Url><Text>Bulls win</Text></Social></Share>")));
    }

    @After
    public void tearDown()
    {
        // CANNED is static, so leaving it true would carry canned mode into later tests in the
        // same run.
        Config.CANNED = false;
    }

    @Test
    public void sharesThroughEachChannel()
    {
        ShadowActivity shadow = shadowOf(activity);
        launcher.shareOnFacebook();
        // getNextStartedActivity removes the intent it returns, so each later read sees only what
        // the following share started.
        assertEquals("com.facebook.FacebookActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        launcher.shareOnTwitter();
        // The tweet is started for a result with request code 100, the same code the second test
        // feeds back to onActivityResult.
        ShadowActivity.IntentForResult tweet = shadow.getNextStartedActivityForResult();
        assertEquals(100, tweet.requestCode);
        assertEquals("Bulls win! #BlueBulls http://127.0.0.1/news/7", tweet.intent.getStringExtra(Intent.EXTRA_TEXT));
        // Empties the started-activity queue so the next read returns the email share's intent,
        // not the tweet's.
        shadow.clearNextStartedActivities();

        launcher.shareInEmail();
        // The email intent arrives wrapped, inside the started intent's EXTRA_INTENT extra.
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bulls win http://127.0.0.1/news/7", email.getStringExtra(Intent.EXTRA_TEXT));

        launcher.shareInTextMessage();
        // No app resolves smsto: yet, so the first text-message share starts nothing.
        assertNull(shadow.getNextStartedActivity());
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "messages";
        messages.activityInfo.name = "Compose";
        // Registering a handler for ACTION_SENDTO on smsto: lets the second attempt start, with
        // the body in the "sms_body" extra.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), messages);
        launcher.shareInTextMessage();
        assertEquals("Bulls win http://127.0.0.1/news/7", shadow.getNextStartedActivity().getStringExtra("sms_body"));

        launcher.shareInWhatsApp();
        Intent whatsApp = shadow.getNextStartedActivity();
        // The share targets the com.whatsapp package directly, without any resolver being
        // registered.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Bulls win http://127.0.0.1/news/7", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCompletedTweetCountsAsTweetAndShare()
    {
        // The cancelled result must not count; only the RESULT_OK call does, so each counter ends
        // at 1, not 2.
        launcher.onActivityResult(100, Activity.RESULT_CANCELED, null);
        launcher.onActivityResult(100, Activity.RESULT_OK, null);
        // Counts live in the private "loyalty_actions" preferences as one int per action key, and
        // one completed tweet raises both TWEET and SHARE_CONTENT.
        android.content.SharedPreferences counts = activity.getSharedPreferences("loyalty_actions", Context.MODE_PRIVATE);
        assertEquals(1, counts.getInt("TWEET", 0));
        assertEquals(1, counts.getInt("SHARE_CONTENT", 0));
    }

    @Test
    public void inCannedModeFacebookOnlyThanks()
    {
        // In canned mode shareOnFacebook shows a "Posted to Facebook" dialog and starts no
        // activity.
        Config.CANNED = true;
        launcher.shareOnFacebook();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Posted to Facebook", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
