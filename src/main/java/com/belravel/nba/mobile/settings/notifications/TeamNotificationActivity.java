/*
 * Builds its only view in code from the intent. The title and the switch label use the team name,
 * and the switch state is read from and written to the default preferences under the prefix plus
 * the team id.
 */
package com.belravel.nba.mobile.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.data.TeamData;

/**
 * One team's push setting: a switch, kept in the default preferences under the team's id.
 */
public class TeamNotificationActivity extends YinzActivity {

    private static final String EXTRA_TEAM_ID = "team notification team id";
    private static final String EXTRA_TEAM_NAME = "team notification team name";
    private static final String PREF_PREFIX = "Team notifications ";

    /**
     * Both extras are set here, and onCreate reads them with no fallback: the id forms the
     * preference key and the name forms the title and label.
     */
    public static Intent buildIntent(Context context, TeamData teamData) {
        Intent intent = new Intent(context, TeamNotificationActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamData.id);
        intent.putExtra(EXTRA_TEAM_NAME, teamData.fullName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, team id 12 gives the key Team notifications 12; a missing extra is joined
        // in as null.
        final String key = PREF_PREFIX + getIntent().getStringExtra(EXTRA_TEAM_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setTitle(getIntent().getStringExtra(EXTRA_TEAM_NAME));

        Switch toggle = new Switch(this);
        toggle.setText("Notifications for " + getIntent().getStringExtra(EXTRA_TEAM_NAME));
        // Converts 16 dp to pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        toggle.setPadding(pad, pad, pad, pad);
        // Teams with no stored value start off.
        toggle.setChecked(prefs.getBoolean(key, false));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply writes in the background, and each flip is stored at once with no separate
                // save step.
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
        setContentView(toggle);
    }
}
