package com.belravel.common.android.onboarding;

import android.app.Activity;
import android.content.Context;

/**
 * The legacy onboarding: the pages of config_base_url + "/Onboarding/Legacy" that are not seen yet
 * and whose setting the app's checker finds off. Each page's action comes from the app's factory.
 * No instance exists while onboarding is disabled.
 */
public class LegacyOnboardingConfig extends BaseOnboardingConfig
{
    public interface SettingsChecker
    {
        boolean isSettingEnabled(OnboardingPage.PageActionType type);
    }

    public interface PageActionFactory
    {
        /** The action run when the page's button is pressed, or null when it has none. */
        Runnable createAction(Activity activity, OnboardingPage.PageActionType type);
    }

    private static LegacyOnboardingConfig instance;

    private final SettingsChecker checker;
    private final PageActionFactory actionFactory;

    private LegacyOnboardingConfig(Context context, SettingsChecker checker, PageActionFactory actionFactory)
    {
        super(context, "legacy");
        this.checker = checker;
        this.actionFactory = actionFactory;
    }

    public static void init(Context context, boolean enabled, String configBaseUrl, SettingsChecker checker, PageActionFactory actionFactory)
    {
        instance = null;
        if (!enabled)
            return;
        instance = new LegacyOnboardingConfig(context, checker, actionFactory);
        instance.load(configBaseUrl + "/Onboarding/Legacy");
    }

    public static LegacyOnboardingConfig getInstance()
    {
        return instance;
    }

    @Override
    protected boolean shouldShow(OnboardingPage page)
    {
        return page.actionType == OnboardingPage.PageActionType.NONE || !checker.isSettingEnabled(page.actionType);
    }

    /** Whether a page of that action is still to come. */
    public boolean hasPage(OnboardingPage.PageActionType type)
    {
        for (OnboardingPage page : getPagesToShow())
        {
            if (page.actionType == type)
                return true;
        }
        return false;
    }

    public Runnable createAction(Activity activity, OnboardingPage page)
    {
        return actionFactory.createAction(activity, page.actionType);
    }
}
