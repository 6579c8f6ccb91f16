/*
 * Writes launch settings from the URL, fixed class names and the current user's account details
 * into a shared preferences file named after the app package. It then returns an intent for
 * PermissionGateActivity, and no URL values are put on that intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.rubbar.PermissionGateActivity;

public class UnityResolver extends AbstractYcUrlResolver {

    public String[] getFeatures() {
        return new String[] {"YC_UNITY"};
    }

    public Intent resolve(YCUrl url, Context context) {
        String packageName = context.getPackageName();

        // These defaults survive whenever the try block throws before assigning them. faceUrl
        // keeps its default unless facepaint_url is non-null.
        int sceneID = 0;
        String unityConfig = "";
        String faceUrl = "https://assets.example/shared/Unity/UnityAssetBundles/";

        // scene_id is parsed last, so a missing or non-numeric one leaves the other values read.
        try {
            unityConfig = url.getQueryParameter("unity_config");
            faceUrl = url.getQueryParameter("facepaint_url") != null ? url.getQueryParameter("facepaint_url") : faceUrl;
            sceneID = Integer.parseInt(url.getQueryParameter("scene_id"));
        } catch (Exception e) {
            ;
        }

        // The mode is 0 + 4, which equals the bitwise OR because the two flags share no bits.
        SharedPreferences unityPreferences = context.getSharedPreferences(
                packageName + ".v2.playerprefs",
                Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = unityPreferences.edit();
        editor.putInt("scene_id", sceneID);
        editor.putString("facepaint_url", faceUrl);
        editor.putString("unity_config", unityConfig);
        editor.putString("unity_analytics_package", "com.belravel.rubbar.ARNativeAnalyticsService");
        editor.putString("unity_dispatcher_package", "com.belravel.rubbar.UnityDispatcherActivity");
        editor.putString("analyticsDebug", "true");
        // user identification
        editor.putString("yinz_id", BelravelAccountManager.getYinzId());
        editor.putString("email", BelravelAccountManager.getUserEmail());
        editor.putString("username", BelravelAccountManager.getCustomUserName());
        // commit() writes synchronously, so all values are stored before the intent is returned.
        editor.commit();

        return new Intent(context, PermissionGateActivity.class);
    }
}
