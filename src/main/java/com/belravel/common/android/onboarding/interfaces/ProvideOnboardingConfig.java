package com.belravel.common.android.onboarding.interfaces;

import android.content.Context;
import android.content.Intent;

/**
 * An application with an onboarding flow: the menu screens open its intent once when it needs showing.
 */
public interface ProvideOnboardingConfig
{
    OnboardingConfig provideInstance();

    Intent getOnboardingIntent(Context context);

    boolean onboardingNeedsShown();
}
