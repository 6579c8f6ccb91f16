package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.resolvers.AllBlacksLoginResolver;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllBlacksSSOLandingActivityTest
{
    /**
     * Resolves the link the way an opened link would be and runs the resulting intent through
     * setup, so the resolver's parsing is part of every test.
     */
    private static AllBlacksSSOLandingActivity land(String link)
    {
        Intent intent = new AllBlacksLoginResolver().resolve(new YCUrl(link), RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AllBlacksSSOLandingActivity.class, intent).setup().get();
    }

    /**
     * Builds a dot-separated three-part token: URL-safe, unpadded, unwrapped Base64 of a fixed
     * header, the same encoding of the claims, then a fixed last part. For example, claims
     * {"sub":"u-42"} give header, a dot, the encoded claims, a dot, and the fixed tail.
     */
    private static String jwt(String claims)
    {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(), flags) + "."
                + Base64.encodeToString(claims.getBytes(), flags) + ".c2ln";
    }

    private static AlertDialog awaitDialog()
    {
        // The dialog appears after an asynchronous step, so this polls until Robolectric has
        // recorded one and then returns it.
        Feeds.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theLinksTokenSignsTheUserInAndTheScreenCloses()
    {
        AllBlacksSSOLandingActivity activity = land("yc://feature/ALL_BLACKS_LOGIN#access_token="
                + jwt("{\"sub\":\"u-42\",\"email\":\"fan@example.com\"}") + "&token_type=Bearer");
        // Finishing marks the end of the sign-in path; the account checks below rely on it having
        // completed.
        Feeds.await(activity::isFinishing);
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        // The sub claim becomes the id and the email claim the email, both read back from the
        // account manager.
        assertEquals("u-42", BelravelAccountManager.getYinzId());
        assertEquals("fan@example.com", BelravelAccountManager.getUserEmail());
    }

    @Test
    public void aRefusedTokenShowsTheServicesError()
    {
        // A token that isn't three Base64 parts can't be read, so the screen shows the error
        // dialog and stays open.
        AllBlacksSSOLandingActivity activity = land("yc://feature/ALL_BLACKS_LOGIN#access_token=not-a-token");
        AlertDialog dialog = awaitDialog();
        assertEquals("The sign-in token could not be read.", shadowOf(dialog).getMessage().toString());
        assertEquals("Sign-in failed", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorInTheLinkShowsItsPopupInsteadOfSigningIn()
    {
        // The error sits in the query while a well-formed token sits in the fragment. The error
        // takes precedence: its code goes into the dialog title and its description becomes the
        // message.
        land("yc://feature/ALL_BLACKS_LOGIN?error=access_denied&error_description=Cancelled#access_token=" + jwt("{}"));
        AlertDialog dialog = awaitDialog();
        assertEquals("Error: access_denied", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancelled", shadowOf(dialog).getMessage().toString());
    }
}
