/*
 * Builds its layout in populateViews: a switch tied to the static preview flag, plus one radio
 * button per known environment, with the current one checked.
 */
package com.belravel.nba.mobile.settings.application;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.ru.bb.R;

/**
 * Settings for testers: preview mode (the home screen then loads its preview cards) and the
 * environment the app loads from.
 */
public class HiddenSettingsActivity extends YinzMenuActivity
{
    /**
     * Static and not saved, so the flag lasts only while the process lives and is false again
     * after a restart.
     */
    public static boolean isInPreviewMode;

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.activity_hidden_settings);
        setTitle("HIDDEN SETTINGS");

        CompoundButton preview = findViewById(R.id.preview_mode_switch);
        preview.setChecked(isInPreviewMode);
        preview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                isInPreviewMode = isChecked;
            }
        });

        RadioGroup group = findViewById(R.id.environment_group);
        final UrlSettingsManager manager = UrlSettingsManager.getInstance();
        for (final Environment environment : manager.getEnvironments())
        {
            RadioButton button = new RadioButton(this);
            // A generated id lets the RadioGroup track the button, so checking one button unchecks
            // the others.
            button.setId(View.generateViewId());
            button.setText(environment.displayName + "  " + environment.baseUrl);
            group.addView(button);
            // Checked after the button is added to the group. The comparison is by reference, so
            // only the exact object the manager holds as current is checked.
            button.setChecked(environment == manager.getCurrentEnvironment());
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Saves the key on the device and sets BaseConfig.baseUrl to this
                    // environment's URL right away.
                    manager.setCurrentEnvironment(HiddenSettingsActivity.this, environment);
                }
            });
        }
    }
}
