/*
 * Turns an onboarding page's action type into a runnable that the onboarding screen runs when the
 * page's button is pressed. Types without an action get null, which the caller must check before
 * running.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

/**
 * PUSH registers for push notifications (the push popup is then answered); LOCATION and GIMBAL ask
 * for the location permission.
 */
public class DefaultOnboardingPageActionFactory implements LegacyOnboardingConfig.PageActionFactory
{
    /**
     * Request code passed to requestPermissions; Android reports the user's answer back to the
     * activity under this same number.
     */
    public static final int REQUEST_LOCATION = 4445;

    @Override
    public Runnable createAction(final Activity activity, OnboardingPage.PageActionType type)
    {
        switch (type)
        {
            case PUSH:
                return new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Records the acknowledgement twice: in the push preferences file, which
                        // outlives the process, and in the static flag for the running process.
                        // Both are set before register is called.
                        activity.getSharedPreferences(BetterC2DMManager.PREFS_FILE, Context.MODE_PRIVATE).edit().putBoolean(BetterC2DMManager.PREF_HAS_ACKED, true).apply();
                        BetterC2DMManager.HAS_ACKED = true;
                        BetterC2DMManager.register(activity);
                    }
                };
            case LOCATION:
            case GIMBAL:
                return new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Only fine location is asked for. The call returns at once, and the
                        // grant, if there is one, is reported to the activity later rather than
                        // here.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                    }
                };
            default:
                return null;
        }
    }
}
