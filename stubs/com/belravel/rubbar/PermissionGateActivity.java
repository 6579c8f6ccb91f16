/*
 * Stand-in for the Unity AR module's entry screen (an engine, not rebuilt here). It shows the scene settings
 * that UnityResolver stored in the player preferences, so the launch can be seen and checked.
 */
package com.belravel.rubbar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class PermissionGateActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_PRIVATE);
        TextView text = new TextView(this);
        text.setText("AR scene " + prefs.getInt("scene_id", 0)
                + "\nconfig: " + prefs.getString("unity_config", "")
                + "\nface paint: " + prefs.getString("facepaint_url", "")
                + "\nuser: " + prefs.getString("username", ""));
        setContentView(text);
    }
}
