/*
 * Drives the forgot-password screen built by YCForgotPasswordActivity.buildIntent with a
 * LoyaltyConfigData whose description the screen displays. The tests enter a PIN, press the
 * request button and read the outcome from the activity's shadow. They also check that the
 * description survives recreation of the activity.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.ru.bb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EnterPinFragmentTest
{
    /**
     * The config is the screen's only input; its description is the text the recreation test
     * expects to see again.
     */
    private static ActivityController<YCForgotPasswordActivity> open()
    {
        LoyaltyConfigData config = new LoyaltyConfigData();
        config.description = "Check your inbox for the PIN.";
        return Robolectric.buildActivity(YCForgotPasswordActivity.class,
                YCForgotPasswordActivity.buildIntent(RuntimeEnvironment.getApplication(), config)).setup();
    }

    @Test
    public void aSixCharacterPinCompletesTheStepAndOtherLengthsAreRefused()
    {
        YCForgotPasswordActivity activity = open().get();
        EditText pin = activity.findViewById(R.id.input_pin);
        // Five characters is one short of six, so an Invalid PIN dialog appears and the screen
        // stays open.
        pin.setText("12345");
        activity.findViewById(R.id.request_button).performClick();
        assertEquals("Invalid PIN", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());

        pin.setText("123456");
        activity.findViewById(R.id.request_button).performClick();
        // Six characters finish the screen with RESULT_OK, and the result intent holds a
        // ForgotPasswordData under EXTRA_DATA that carries the entered PIN.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ForgotPasswordData data = (ForgotPasswordData) shadowOf(activity).getResultIntent()
                .getSerializableExtra(YCForgotPasswordActivity.EXTRA_DATA);
        assertEquals("123456", data.getUserPinEntry());
    }

    @Test
    public void theDescriptionSurvivesRecreation()
    {
        // recreate tears the activity down and rebuilds it from saved state; the description must
        // still be shown afterwards.
        YCForgotPasswordActivity activity = open().recreate().get();
        assertEquals("Check your inbox for the PIN.", ((TextView) activity.findViewById(R.id.description)).getText().toString());
    }
}
