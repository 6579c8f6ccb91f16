/*
 * Application entry point that configures app-wide services and then hands over to the base
 * application's onCreate. Before super.onCreate it sets up onboarding, the social SDK and the menu
 * image tint rule, and clears the stored favourite team. After it, it registers URL resolvers and
 * environments, initialises Firebase from string resources, installs fragment-factory behaviours
 * and prefetches an image. Onboarding queries from the common library are all answered by the
 * ModernOnboardingManager singleton. Adjust analytics sessions follow activity resume and pause
 * through lifecycle callbacks.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.CommentaryFragment;
import com.belravel.nba.mobile.gamestats.fragment.NzlMatchSummaryFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.PlayByPlayFragmentFactory;
import com.belravel.nba.mobile.home.HomeScreenActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.resolvers.AllBlacksHomeResolver;
import com.belravel.nba.mobile.resolvers.LeagueLeadersPreviewResolver;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.team.TeamFavoriteSingleton;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

public class BlueBullsApplication extends NBAMobileApplication implements ProvideOnboardingConfig {
    /**
     * Set from initializeApp; it stays null if Firebase setup throws.
     */
    private FirebaseApp app;

    @Override
    protected Class getHomeActivityClass() {
        // Tells the base application which activity serves as home.
        return HomeScreenActivity.class;
    }

    @Override
    public void onCreate() {
        // Runs first in onCreate with the config base URL resource; later getInstance calls in
        // this class rely on this setup.
        ModernOnboardingManager.init(this, getString(R.string.config_base_url));

        // The guard keeps the SDK from being initialised a second time.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }

        // Runs on every application start, so a favourite stored in a previous session is cleared.
        TeamFavoriteSingleton.INSTANCE.removeFavorite(this);

        // Menu images from sponsor URLs keep their own colours
        SideNavigationMenu.imageTintCheck = new SideNavigationMenu.ImageTintCheck() {
            @Override
            public boolean imageIsNotTinted(String image) {
                // A null or empty image is treated as tinted; otherwise it is left untinted only
                // when its URL contains a fixed substring, so any other URL returns false and gets
                // tinted.
                if (!TextUtils.isEmpty(image)) {
                    DLog.v("menu image tint", "checking url :" + image);
                    boolean returnVal = image.contains("vodafone");
                    DLog.v("menu image tint", "imageIsNotTinted returning: " + returnVal);
                    return returnVal;
                }
                return false;
            }
        };

        // Base setup runs after the onboarding, SDK and menu settings above and before the
        // resolver, environment and Firebase setup below.
        super.onCreate();
        initAdjustSDK();

        // Registered with the same override call IntegrationInitializer uses for most of its
        // resolvers.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AllBlacksHomeResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new LeagueLeadersPreviewResolver());
        Config.cardsHomeActivity = true;

        UrlSettingsManager um = UrlSettingsManager.getInstance();
        um.addEnvironment(new Environment("TEST", "Test", getString(R.string.test_base_url)));
        um.addEnvironment(new Environment("PROD", "Production", getString(R.string.base_url)));

        // Called after both TEST and PROD are registered, so either one can be selected here.
        um.setCurrentEnvironment(this);
        // Any failure while building options or initialising Firebase is only logged; startup
        // continues and app stays null.
        try {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.firebase_google_api_key))
                    .setGcmSenderId(getString(R.string.google_api_project_id))
                    .setDatabaseUrl(getString(R.string.firebase_database_url)
                    ).build();

            app = FirebaseApp.initializeApp(this, options);
        } catch (Exception e) {
            DLog.v("Caught Firebase exception " + e);
        }

        // Every overview fragment becomes a match summary fragment for the resource, whatever
        // isFromHub says.
        OverviewFragmentFactory.setCreateFragmentBehavior(new OverviewFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String resource, boolean isFromHub) {
                return NzlMatchSummaryFragment.newInstance(resource);
            }
        });
        // Play-by-play screens are served by a commentary fragment built from the box score data.
        PlayByPlayFragmentFactory.setCreateFragmentBehavior(new PlayByPlayFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(BoxScoreData boxScoreData) {
                return CommentaryFragment.newInstance(boxScoreData);
            }
        });

        // fetch() has no target and only loads the image into Picasso's cache ahead of use.
        Picasso.get().load(getString(R.string.custom_sso_background_image_url)).fetch();
    }


    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(context);
    }


    @Override
    public boolean onboardingNeedsShown() {
        // Whether onboarding appears depends only on the manager having pages left to show.
        return ModernOnboardingManager.getInstance().hasOnBoardingPagesToShow();
    }


    @Override
    public OnboardingConfig provideInstance() {
        return ModernOnboardingManager.getInstance();
    }


    private void initAdjustSDK(){
        // Adjust is configured for the "production" environment with verbose logging and the token
        // from resources.
        AdjustConfig config = new AdjustConfig(this,
                getString(R.string.adjust_token), "production");
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Registered after Adjust.onCreate, so resume and pause events reach an already configured
        // SDK.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Forwards only activity resume and pause to Adjust; the other lifecycle events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
