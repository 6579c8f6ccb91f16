/*
 * Resolves a YC_UNITY link and checks that it returns an intent for PermissionGateActivity. It
 * also checks that the link's scene_id, unity_config and facepaint_url have been written to the
 * package's ".v2.playerprefs" shared preferences.
 */
package com.belravel.nba.mobile.resolvers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.util.YCUrl;
import com.belravel.rubbar.PermissionGateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityResolverTest
{
    @Test
    public void theArLinkStoresItsSceneSettingsAndOpensTheGate()
    {
        Application app = RuntimeEnvironment.getApplication();
        // The query carries three values: scene_id 3, unity_config "haka" and a facepaint_url.
        Intent intent = new UnityResolver().resolve(new YCUrl(
                "yc://feature/YC_UNITY?scene_id=3&unity_config=haka&facepaint_url=http://127.0.0.1:8642/paint/"), app);
        assertEquals(PermissionGateActivity.class.getName(), intent.getComponent().getClassName());
        // The preferences file is named after the package plus ".v2.playerprefs". The defaults 0
        // and null make the asserts fail if a key is missing.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        // scene_id is read back as an int, not as the string it had in the link.
        assertEquals(3, prefs.getInt("scene_id", 0));
        assertEquals("haka", prefs.getString("unity_config", null));
        assertEquals("http://127.0.0.1:8642/paint/", prefs.getString("facepaint_url", null));
    }
}
