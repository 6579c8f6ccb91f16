/*
 * Holds one modern onboarding config: init builds it with the "modern" seen-pages key and starts
 * loading the pages of configBaseUrl + "/Onboarding/Modern" in the background.
 */
package com.belravel.common.android.onboarding.modern;

import android.content.Context;

import com.belravel.common.android.onboarding.BaseOnboardingConfig;

/**
 * The modern onboarding: the pages of config_base_url + "/Onboarding/Modern" not seen yet.
 */
public class ModernOnboardingManager extends BaseOnboardingConfig
{
    private static ModernOnboardingManager instance;

    private ModernOnboardingManager(Context context)
    {
        super(context, "modern");
    }

    /**
     * Each call replaces the instance and starts another load, and getInstance returns null until
     * the first init.
     */
    public static void init(Context context, String configBaseUrl)
    {
        instance = new ModernOnboardingManager(context);
        instance.load(configBaseUrl + "/Onboarding/Modern");
    }

    public static ModernOnboardingManager getInstance()
    {
        return instance;
    }
}
