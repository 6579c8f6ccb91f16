/*
 * Runs the modern onboarding screen on the legacy config, so pages are both taken from
 * LegacyOnboardingConfig and marked seen there.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.onboarding.BaseOnboardingConfig;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;

/**
 * The legacy onboarding: the modern pages screen on LegacyOnboardingConfig's pages, where a
 * page's button first runs the page's action.
 */
public class OnboardingActivity extends ModernOnboardingActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected BaseOnboardingConfig getConfig()
    {
        return LegacyOnboardingConfig.getInstance();
    }

    @Override
    protected void onPageButton(OnboardingPage page)
    {
        // The action is null for page types with nothing to do. It runs before super moves to the
        // next page or finishes the screen, so a permission or push prompt starts from the page
        // that asked for it.
        Runnable action = LegacyOnboardingConfig.getInstance().createAction(this, page);
        if (action != null)
            action.run();
        super.onPageButton(page);
    }
}
