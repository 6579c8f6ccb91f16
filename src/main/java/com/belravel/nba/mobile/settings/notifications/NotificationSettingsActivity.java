/*
 * The switch drives registration, and registration results drive the switch; the switch's listener
 * is detached whenever the code sets it, so a displayed state never causes another register or
 * unregister. This activity is the manager's registration listener until onDestroy clears it.
 */
package com.belravel.nba.mobile.settings.notifications;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.ru.bb.R;

/**
 * Push notifications on and off. Opened from the push popup with "Notifications enabled from
 * popup", it turns them on at once. The switch follows what the registration reports.
 */
public class NotificationSettingsActivity extends YinzMenuActivity implements CompoundButton.OnCheckedChangeListener, BetterC2DMManager.RegistrationListener
{
    public static final String EXTRA_ENABLED_FROM_POPUP = "Notifications enabled from popup";

    protected CompoundButton pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, not on a recreation, so a rotation does not turn push on
        // again. Because the switch is flipped with its listener attached, this calls register.
        // pushSwitch must already be set by populateViews at this point.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_ENABLED_FROM_POPUP, false))
            pushSwitch.setChecked(true);
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.activity_settings);
        setTitle("SETTINGS");
        pushSwitch = findViewById(R.id.push_switch);
        showRegistered(BetterC2DMManager.isRegistered());
        BetterC2DMManager.setRegistrationListener(this);
    }

    private void showRegistered(boolean registered)
    {
        // Detaching first keeps a change made in code from reaching onCheckedChanged and
        // registering or unregistering again.
        pushSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setChecked(registered);
        pushSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
            BetterC2DMManager.register(this);
        else
            BetterC2DMManager.unregister(this);
    }

    @Override
    public void onRegistrationComplete(boolean registered)
    {
        showRegistered(registered);
    }

    @Override
    public void onRegistrationError()
    {
        // On error, the switch falls back to whatever the manager reports now, undoing the user's
        // flip if registration did not change.
        showRegistered(BetterC2DMManager.isRegistered());
    }

    @Override
    protected void onDestroy()
    {
        // Cleared before the activity goes, so the manager keeps no reference to a destroyed
        // screen.
        BetterC2DMManager.setRegistrationListener(null);
        super.onDestroy();
    }
}
