/*
 * Handles an in-app URL by writing its scene id and asset URL, fixed component class names, and
 * the current account's id, email and user name into a shared-preferences file named after the
 * package. It returns no Intent, so the preference write is its whole effect.
 */
package com.belravel.nba.mobile.facepaint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

public class FacePaintResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl yinzUrl, Context from) {
        // The defaults apply when scene_id is missing or not numeric. In that case facepaint_url
        // is not read, because the parse throws first. A missing facepaint_url keeps the default.
        int intSceneId = 0;
        String facepaintUrl = "https://assets.example/shared/Unity/UnityAssetBundles/";
        try {
            intSceneId = Integer.parseInt(yinzUrl.getQueryParameter("scene_id"));
            facepaintUrl = yinzUrl.getQueryParameter("facepaint_url") != null ? yinzUrl.getQueryParameter("facepaint_url") : facepaintUrl;
        } catch (Exception e) {}
        // The file is opened in multi-process mode and written with commit, which is synchronous,
        // so every value is stored before resolve returns.
        android.content.SharedPreferences pref =  from.getSharedPreferences(from.getPackageName() + ".v2.playerprefs", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("scene_id", intSceneId);
        edit.putString("facepaint_url", facepaintUrl);
        edit.putString("unity_analytics_package", "com.belravel.rubbar.ARNativeAnalyticsService");
        edit.putString("unity_dispatcher_package", "com.belravel.rubbar.UnityDispatcherActivity");
        // Account values are copied at resolve time; a later login or logout does not change what
        // was written here.
        edit.putString("yinz_id", BelravelAccountManager.getYinzId());
        edit.putString("email", BelravelAccountManager.getUserEmail());
        edit.putString("username", BelravelAccountManager.getCustomUserName());
        edit.commit();
        return null;
    }

    @Override
    public String[] getFeatures() {
        // Reports YC_UNITY as the one feature this resolver supports.
        return new String[] { "YC_UNITY" };
    }
}
