/*
 * Answers, by action type, whether the setting an onboarding page asks for is already on; types it
 * does not know count as off.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

/**
 * Push is on once registered; location (also what beacons need) once the permission is granted.
 */
public class DefaultOnboardingSettingsChecker implements LegacyOnboardingConfig.SettingsChecker
{
    private final Context context;

    public DefaultOnboardingSettingsChecker(Activity activity)
    {
        // Keeps the application context, so the checker holds no reference to the activity it was
        // made from.
        context = activity.getApplicationContext();
    }

    @Override
    public boolean isSettingEnabled(OnboardingPage.PageActionType type)
    {
        switch (type)
        {
            case PUSH:
                return BetterC2DMManager.isRegistered();
            case LOCATION:
            case GIMBAL:
                // A runtime permission check. GIMBAL gets the same answer as LOCATION because both
                // depend on the same permission.
                return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            default:
                return false;
        }
    }
}
