/*
 * Reads the launch extras (feature URL, feature id, token) in onCreate. On every resume it shows
 * an error popup and pops the activity if an error extra is present or the token is empty;
 * otherwise it registers the token on an RxJava IO thread and handles the reply on the main
 * thread. A null reply means success: the profile refresh calls run, then the stored feature URL
 * is resolved in place of this activity, or the activity finishes when there is no URL.
 * Subscriptions are created per resume and dropped in onPause, so a registration cut off by
 * pausing is sent again on the next resume.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Reads Intent extras, registers the Auth0 user with the given token,
 * and, if successful, resolves the feature url that was passed in.
 */

public class AllBlacksSSOLandingActivity extends YinzMenuActivity {

    public static final String EXTRA_TOKEN = "AllBlacksSSOLandingActivity Extra Access Token";
    public static final String EXTRA_ERROR = "AllBlacksSSOLandingActivity error title";
    public static final String EXTRA_ERROR_DESCRIPTION = "AllBlacksSSOLandingActivity error description";
    public static final String EXTRA_FEATURE_ID = "AllBlacksSSOLandingActivity Extra Feature Id";
    public static final String EXTRA_FEATURE_YC_URL = "AllBlacksSSOLandingActivity Extra YC Url";

    /**
     * Stays null when the URL extra is absent; onSuccessfulRegistration reads null as nothing to
     * launch and finishes instead.
     */
    private YCUrl featureYCUrl;
    /**
     * This is the only field written to the saved state bundle; the token and URL are read again
     * from the Intent in onCreate.
     */
    private String featureType;
    private String token;
    /**
     * Replaced with a new instance on each onResume, because in RxJava 1 a subscription added to
     * an already unsubscribed CompositeSubscription is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //	load Intent Extras specific to this Activity
        final Intent intent = getIntent();

        final String feature_yc_url = intent.getStringExtra(EXTRA_FEATURE_YC_URL);
        featureType = intent.getStringExtra(EXTRA_FEATURE_ID);

        if (feature_yc_url != null) {
            featureYCUrl = new YCUrl(feature_yc_url);
        }

        //	token is sent for user registration in onResume
        token = intent.getStringExtra(EXTRA_TOKEN);

        // The extras are read before this call, so the fields are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_sso_landing_activity);
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        b.putString("FEATURE_TYPE", featureType);
        super.onSaveInstanceState(b);
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);
        featureType = b.getString("FEATURE_TYPE");
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubscriptions = new CompositeSubscription();

        final Intent intent = getIntent();
        // An error extra is checked before the token. Both failure branches return before the
        // spinner is shown, so no registration is sent, and pressing OK pops this activity.
        if (intent.hasExtra(EXTRA_ERROR)) {

            Popup.actionPopup(this, "Error: " + intent.getStringExtra(EXTRA_ERROR),
                    intent.getStringExtra(EXTRA_ERROR_DESCRIPTION), new Runnable() {
                        @Override
                        public void run() {
                            NavigationManager.popActivity();
                        }
                    }, "OK");
            return;

        } else if (TextUtils.isEmpty(token)) {

            Popup.actionPopup(this, "Login Error", "Error retrieving login token", new Runnable() {
                @Override
                public void run() {
                    NavigationManager.popActivity();
                }
            }, "OK");
            return;

        }

        showSpinner();

        //	try to register the Auth0 user with the token
        mSubscriptions.add(BelravelAccountManager.getRegisterAuth0UserResponseObservable(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SSOErrorResponse>() {
                    @Override
                    public void call(SSOErrorResponse responseError) {
                        hideSpinner();

                        // A null reply is success; any non-null reply is shown as its title and
                        // message with an OK button that does nothing, so the user stays on this
                        // screen.
                        if (responseError == null) {
                            postHideSpinner(); 							// Successful endpoint result returns null

                            onSuccessfulRegistration();

                        } else {

                            Popup.actionPopup(AllBlacksSSOLandingActivity.this, responseError.errorTitle,
                                    responseError.errorMessage, new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, "OK");
                        }

                    }
                }));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing drops a pending registration callback so it cannot show a popup or launch
        // a feature while the activity is paused.
        if (null != mSubscriptions && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public boolean getLockToPortrait() {
        // Portrait is locked only when the config does not mark the device as a tablet.
        return !Config.isTABLET;
    }

    /**
     * call to complete register / login and continue launching the feature url, if any
     */
    public void onSuccessfulRegistration() {
        hideSpinner();
        BelravelAccountManager.getBasicUserProfile(null);
        BelravelAccountManager.updateProfileCarrierString();
        // REPLACE_TOP launches the feature in place of this landing activity rather than stacking
        // it on top.
        if (null != featureYCUrl) {
            YCUrlResolver.get()
                    .resolveUrl(featureYCUrl, AllBlacksSSOLandingActivity.this, URLResolver.LaunchType.REPLACE_TOP);

        } else {
            finish();
        }
    }
    @Override
    public String getAnalyticsMajorString() {
        return "SSO_LANDING";
    }
}
