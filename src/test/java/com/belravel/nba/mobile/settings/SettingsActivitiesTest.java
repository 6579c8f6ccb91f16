/*
 * Checks the application settings screen and the hidden settings screen. The push test opens
 * settings as if from the notifications popup, checks that push is on and registration has
 * started, then calls BetterC2DMManager's error and completion callbacks and watches the switch
 * follow them. The hidden settings test reaches that screen by a long click on the version, turns
 * on preview mode and switches the environment. It then resets BaseConfig.baseUrl and sets the
 * current environment again to check the choice was stored. The static fields involved carry over
 * between tests, so setUp and the @After hook put them back.
 */
package com.belravel.nba.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gcm.RegistrationIntentService;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.ru.bb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivitiesTest
{
    private Application app;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with no registration key.
        BetterC2DMManager.REGISTRATION_KEY = null;
    }

    /** The choices are the app's state for the tests that follow. */
    @After
    public void restoreTheDefaults()
    {
        HiddenSettingsActivity.isInPreviewMode = false;
        BaseConfig.baseUrl = app.getString(R.string.base_url);
    }

    @Test
    public void thePushPopupTurnsPushOnAndTheSwitchTurnsItOff()
    {
        // The extra is keyed by the literal "Notifications enabled from popup".
        Intent fromPopup = new Intent(app, ApplicationSettingsActivity.class).putExtra("Notifications enabled from popup", true);
        ApplicationSettingsActivity activity = Robolectric.buildActivity(ApplicationSettingsActivity.class, fromPopup).setup().get();
        CompoundButton push = activity.findViewById(R.id.push_switch);

        assertTrue(push.isChecked());
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra(RegistrationIntentService.EXTRA_REGISTER, false));

        // A failed registration puts the switch back off.
        BetterC2DMManager.onRegistrationError();
        // The main looper is idled so that any main-thread work queued by the callback runs before
        // the switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(push.isChecked());

        // A registration key is set before completion is reported, and the switch must then come
        // back on.
        BetterC2DMManager.REGISTRATION_KEY = "token";
        BetterC2DMManager.onRegistrationComplete(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isChecked());

        // Clicking the checked switch turns push off and starts the service with EXTRA_UNREGISTER
        // set.
        push.performClick();
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(RegistrationIntentService.EXTRA_UNREGISTER, false));
    }

    @Test
    public void theHiddenSettingsChoosePreviewModeAndTheEnvironment()
    {
        // The application starts on the environment of base_url.
        assertEquals(app.getString(R.string.base_url), BaseConfig.baseUrl);
        HiddenSettingsActivity.isInPreviewMode = false;

        ApplicationSettingsActivity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        // A long click on the version row opens the hidden settings; the started intent is used to
        // build that activity.
        settings.findViewById(R.id.settings_version).performLongClick();
        Intent hidden = shadowOf(settings).getNextStartedActivity();
        HiddenSettingsActivity activity = Robolectric.buildActivity(HiddenSettingsActivity.class, hidden).setup().get();

        activity.findViewById(R.id.preview_mode_switch).performClick();
        assertTrue(HiddenSettingsActivity.isInPreviewMode);

        RadioGroup environments = activity.findViewById(R.id.environment_group);
        // There are two environments, with Production checked at first; button() finds each one by
        // its label.
        assertEquals(2, environments.getChildCount());
        assertTrue(button(environments, "Production").isChecked());
        button(environments, "Test").performClick();
        assertEquals(app.getString(R.string.test_base_url), BaseConfig.baseUrl);

        // The choice is kept for the next start.
        BaseConfig.baseUrl = null;
        // setCurrentEnvironment reads the stored choice back into BaseConfig.baseUrl, so the Test
        // URL returns after the reset.
        UrlSettingsManager.getInstance().setCurrentEnvironment(app);
        assertEquals(app.getString(R.string.test_base_url), BaseConfig.baseUrl);
    }

    /**
     * Matches a label that starts with the name followed by a space, so a label that is exactly
     * "Production" would not match. Every child is cast to RadioButton, and an AssertionError
     * naming the environment is thrown when no label matches.
     */
    private static RadioButton button(RadioGroup group, String name)
    {
        for (int i = 0; i < group.getChildCount(); i++)
        {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().startsWith(name + " "))
                return button;
        }
        throw new AssertionError("No environment " + name);
    }
}
