/*
 * Extends the notification settings screen and, once its views are set up, adds a version label
 * read from the package manager.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.ru.bb.R;

/**
 * The app's settings: push notifications and the app version. A long press on the version opens
 * the hidden settings.
 */
public class ApplicationSettingsActivity extends NotificationSettingsActivity
{
    @Override
    protected void populateViews()
    {
        // super sets the layout and the push switch first; the version view is then looked up in
        // that same layout.
        super.populateViews();
        TextView version = findViewById(R.id.settings_version);
        try
        {
            version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e)
        {
            // If the package info cannot be found, the label is still shown, just without a
            // number.
            version.setText("Version");
        }
        version.setVisibility(View.VISIBLE);
        version.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                startActivity(new Intent(ApplicationSettingsActivity.this, HiddenSettingsActivity.class));
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
