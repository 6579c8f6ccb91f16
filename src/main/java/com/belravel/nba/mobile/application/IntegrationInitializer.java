/*
 * Sets up legacy onboarding and registers URL resolvers on the shared YCUrlResolver, using the
 * given activity for context and resources. FixtureResolver and UnityResolver are added with
 * addFeatureResolver, and every other feature resolver with addOrOverrideFeatureResolver, the call
 * BlueBullsApplication also uses. UnityResolver is the only one registered both as an action
 * resolver and as a feature resolver, as two separate instances.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingSettingsChecker;
import com.belravel.nba.mobile.resolvers.AllBlacksLoginResolver;
import com.belravel.nba.mobile.resolvers.EventsCalendarResolver;
import com.belravel.nba.mobile.resolvers.FixtureResolver;
import com.belravel.nba.mobile.resolvers.LeadersResolver;
import com.belravel.nba.mobile.resolvers.LiveCamerasResolver;
import com.belravel.nba.mobile.resolvers.PlayerCompareActivityResolver;
import com.belravel.nba.mobile.resolvers.PlayerCompareResolver;
import com.belravel.nba.mobile.resolvers.ScrollablePlayerResolver;
import com.belravel.nba.mobile.resolvers.SocialHubResolver;
import com.belravel.nba.mobile.resolvers.StadiumMapsListResolver;
import com.belravel.nba.mobile.resolvers.StandingsResolver;
import com.belravel.nba.mobile.resolvers.TeamListResolver;
import com.belravel.nba.mobile.resolvers.TeamResolver;
import com.belravel.nba.mobile.resolvers.UnityResolver;
import com.belravel.nba.mobile.stadiumlive.resolvers.LivePlayerResolver;
import com.belravel.nba.mobile.stadiumlive.resolvers.StadiumLiveResolver;
import com.belravel.nba.mobile.util.urlresolver.DocViewerResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

public class IntegrationInitializer {

    public void init(Activity activity) {
        // The onboarding config gets the application context, the ONBOARDING_ENABLED flag and the
        // config base URL resource, while the settings checker receives the activity itself.
        LegacyOnboardingConfig.init(activity.getApplicationContext(), YinzMenuActivity.ONBOARDING_ENABLED,
                activity.getString(R.string.config_base_url), new DefaultOnboardingSettingsChecker(activity), new DefaultOnboardingPageActionFactory());

        // Each registration goes to the single instance returned by YCUrlResolver.get(), so all
        // resolvers end up in one shared resolver.
        YCUrlResolver.get().addFeatureResolver(new FixtureResolver());
        YCUrlResolver.get().addActionResolver(new UnityResolver());
        YCUrlResolver.get().addFeatureResolver(new UnityResolver());
        // From here on every feature resolver is registered with addOrOverrideFeatureResolver
        // instead of addFeatureResolver.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TeamResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TeamListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new SocialHubResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new EventsCalendarResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new StadiumMapsListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new StandingsResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new LiveCamerasResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new StadiumLiveResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new LivePlayerResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new ScrollablePlayerResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new PlayerCompareResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new LeadersResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new PlayerCompareActivityResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AllBlacksLoginResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new DocViewerResolver());
    }

}
