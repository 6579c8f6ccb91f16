package com.belravel.nba.mobile.facepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.stadiummap.StadiumMapsListActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;
import com.facebook.AccessToken;
import com.facebook.Profile;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FacepaintAgeGateActivityTest
{
    /**
     * The feature URL extra names where the gate leads once passed; VENUES leads to the stadium
     * maps list in the first test.
     */
    private static Intent intent()
    {
        return new Intent(RuntimeEnvironment.getApplication(), FacepaintAgeGateActivity.class)
                .putExtra(FacepaintAgeGateActivity.EXTRA_FEATURE_YC_URL, "yc://feature/VENUES");
    }

    /**
     * Feeds.enableClicks runs before the screen is built; IntegrationInitializer then runs on the
     * built activity, as it would at app start.
     */
    private FacepaintAgeGateActivity open()
    {
        Feeds.enableClicks();
        FacepaintAgeGateActivity activity = Robolectric.buildActivity(FacepaintAgeGateActivity.class, intent()).setup().get();
        new IntegrationInitializer().init(activity);
        return activity;
    }

    /**
     * Idling after setText runs anything the text change posted before the click. Idling after the
     * click runs the submit's posted work before the caller checks the outcome.
     */
    private static void submit(FacepaintAgeGateActivity activity, String email)
    {
        activity.email.setText(email);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.age_gate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Title of the most recently shown dialog, so each call sees the popup from the latest submit.
     */
    private static String popupTitle()
    {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void signedOutAnAdultsEmailSignsInAnonymouslyStoresTheProfileAndOpensTheFeature()
    {
        FacepaintAgeGateActivity activity = open();
        // An empty email and then a malformed one each show their own popup, and neither signs the
        // user in.
        submit(activity, "");
        assertEquals("Missing email", popupTitle());
        submit(activity, "not an email");
        assertEquals("Invalid email", popupTitle());

        // The opt-in tap is why the stored abi_optout value below is "false".
        activity.optInBtn.performClick();
        // A 1990 birth date makes the user an adult as far as the gate is concerned.
        activity.dob.updateDate(1990, Calendar.MARCH, 4);
        submit(activity, "fan@example.com");
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        // The email is stored under segment.USER.email in the account preferences file.
        assertEquals("fan@example.com", RuntimeEnvironment.getApplication().getSharedPreferences(
                BelravelAccountManager.PREFS_FILE, Context.MODE_PRIVATE).getString("segment.USER.email", null));
        assertEquals("false", RuntimeEnvironment.getApplication().getSharedPreferences(
                BelravelAccountManager.PREFS_FILE, Context.MODE_PRIVATE).getString("segment.USER.abi_optout", null));
        // The VENUES feature opens the stadium maps list, and the gate finishes itself after
        // starting it.
        assertEquals(StadiumMapsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInOnlyTheBirthDateIsAskedAndAMinorIsRejected()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences(BelravelAccountManager.PREFS_FILE, Context.MODE_PRIVATE)
                .edit().putBoolean(BelravelAccountManager.KEY_AUTHENTICATED, true).commit();
        FacepaintAgeGateActivity activity = open();
        // Signed in, the email field is hidden and the instructions ask only for the birth date.
        assertEquals(View.GONE, activity.email.getVisibility());
        assertEquals("Enter your date of birth", activity.instructions.getText().toString());
        // The picker still holds its default date, which the gate treats as a minor, so the
        // rejection banner shows and the screen stays open.
        activity.findViewById(R.id.age_gate_submit_btn).performClick();
        assertEquals(View.VISIBLE, activity.rejectionBanner.getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void thePrivacyLinkOpensThePolicy()
    {
        FacepaintAgeGateActivity activity = open();
        Spanned text = (Spanned) activity.optInDescription.getText();
        // The first clickable span in the opt-in text is the privacy link; clicking it starts a
        // view of the local feed server's privacy page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.optInDescription);
        assertEquals("http://127.0.0.1:8642/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFacebookSignInAfterTheScreenIsClosedNoLongerReachesIt()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences(BelravelAccountManager.PREFS_FILE, Context.MODE_PRIVATE)
                .edit().putBoolean(BelravelAccountManager.KEY_AUTHENTICATED, true).commit();
        // The screen runs through its full lifecycle up to destroy before any sign-in event
        // arrives.
        FacepaintAgeGateActivity activity = Robolectric.buildActivity(FacepaintAgeGateActivity.class, intent())
                .setup().pause().stop().destroy().get();
        try
        {
            // Setting a current token and profile is how the Facebook SDK signals a sign-in to its
            // listeners; idling delivers any callbacks that were posted.
            AccessToken.setCurrentAccessToken(new AccessToken("token", "app", "fan", null, null, null, null, null, null, null));
            Profile.setCurrentProfile(new Profile("fan", "Fan", null, "Fan", "Fan", null));
            shadowOf(Looper.getMainLooper()).idle();
            // No started intent shows that the destroyed screen didn't react.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        finally
        {
            // The SDK's current token and profile are static, so they are cleared even when an
            // assertion fails, leaving later tests with no Facebook user.
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        }
    }
}
