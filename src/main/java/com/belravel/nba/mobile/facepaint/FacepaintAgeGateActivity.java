/*
 * Gates a feature behind a minimum age of 21 before resolving its in-app URL. A user who is
 * already signed in only picks a birth date; anyone else either enters an email and birth date,
 * which signs in anonymously and stores them in the profile, or logs in with Facebook, where the
 * reported age range decides. Facebook results are forwarded to the callback manager in
 * onActivityResult, and the ProfileTracker built in onCreate reacts when the current Facebook
 * profile changes. Every passing path ends in launchFeature, while a failed age check shows the
 * rejection banner.
 */
package com.belravel.nba.mobile.facepaint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FacepaintAgeGateActivity extends YinzMenuActivity {
    /**
     * Intent extra keys: the first names the feature type used to pick the promo config, the
     * second holds the URL launched once the gate is passed.
     */
    public static final String EXTRA_FEATURE_ID = "sso feature id";
    public static final String EXTRA_FEATURE_YC_URL = "sso feature ycurl";

    @BindView(R.id.abi_agegate_email)
    EditText email;
    @BindView(R.id.abi_agegate_dob)
    DatePicker dob;
    @BindView(R.id.abi_agegate_instructions_txt)
    TextView instructions;
    @BindView(R.id.age_gate_optin_btn)
    ImageButton optInBtn;
    @BindView(R.id.age_gate_warning_txt)
    TextView rejectionBanner;
    @BindView(R.id.age_gate_optin_description_txt)
    TextView optInDescription;
    @BindView(R.id.age_gate_optin_layout)
    RelativeLayout optInLayout;
    @BindView(R.id.age_gate_or_txt)
    TextView or;
    @BindView(R.id.age_gate_facebook_login_btn)
    LoginButton fbLogin;
    /**
     * Toggled by the opt-in checkbox and sent inverted as the abi_optout profile value, so opting
     * in stores "false".
     */
    private boolean optedIn = false;
    private ProfileTracker profileTracker;
    private YCUrl featureYCUrl;
    private SSOConfigData.SSOFeatureType featureType;
    private SSOConfigData.PromoConfig promoConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this extra, featureYCUrl stays null.
        String featureUrl = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);

        if (featureUrl != null) {
            featureYCUrl = new YCUrl(featureUrl);
        }

        // The feature type selects the landing promo config, whose fields are logged below.
        featureType = SSOConfigData.SSOFeatureType.fromString(getIntent().getStringExtra(EXTRA_FEATURE_ID));

        DLog.v("SSO", "COnfiguring sso landing page for type: " + this.featureType);
        promoConfig = BelravelAccountManager.getLandingPromoConfig(featureType);
        DLog.v("SSO", "Found promoConfig image url: " + promoConfig.imageUrl);
        DLog.v("SSO", "Found promoConfig description: " + promoConfig.description);
        DLog.v("SSO", "Found promoConfig buttons: " + promoConfig.buttons.size());


        // The callback manager must exist before any Facebook login result arrives, because
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        // Runs on each Facebook profile change, moving the work onto the UI thread since it
        // touches views and starts activities. With no token it does nothing; a signed-in account
        // gets Facebook linked; otherwise it signs in with Facebook and checks the age range.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                FacepaintAgeGateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AccessToken.getCurrentAccessToken() == null) {
                            return;
                        }
                        DLog.v("Facebook|SSO", "FacebookManager.getAccessToken(): token present");
                        if (BelravelAccountManager.isUserAuthenticated()) {
                            DLog.v("SSO|Facebook", "Found user already authed, just Linking Facebook");
                            linkFacebookAccount();
                        } else {
                            DLog.v("SSO|Facebook", "Found user NOT authed, calling authenticateWithThirdPartyCreds for Facbeook");
                            BelravelAccountManager.authenticateUser(AuthenticationType.FACEBOOK, new BelravelAccountManager.AccountRequestListener() {
                                @Override
                                public void onSuccess(AccountRequestType type, Object data) {
                                    // After the Facebook sign-in, the FACEBOOK profile segment is
                                    // fetched for its age range; the failure callback of this
                                    // fetch is empty.
                                    BelravelAccountManager.getProfileSegment("FACEBOOK", new BelravelAccountManager.AccountRequestListener() {
                                        @Override
                                        public void onSuccess(AccountRequestType type, Object data) {
                                            ProfileData pd = (ProfileData) data;

                                            // The opt-in choice is saved without waiting for the
                                            // update, and the age decision below does not depend
                                            // on it.
                                            updateProfile(new ProfileValuesBuilder()
                                                    .add("abi_optout", optedIn ? "false" : "true")
                                                    .getList());

                                            // View changes and the age decision are posted to the
                                            // main handler so they run on its thread.
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fbLogin.setVisibility(View.GONE);
                                                    email.setVisibility(View.GONE);

                                                    hideSpinner();

                                                    // Uses the lower bound of the Facebook age range: a
                                                    // range starting at 18 is rejected even if its upper
                                                    // end passes 21, while one starting at 21 launches
                                                    // the feature.
                                                    if (pd.getFacebookAgeRangeMin() >= 21) {
                                                        //user is old enough, enter feature page
                                                        launchFeature();
                                                    } else {
                                                        //user is under 21, show the error state
                                                        rejectionBanner.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                                    // A failed Facebook sign-in shows the server's error title and
                                    // message, and the user stays on this screen.
                                    Popup.actionPopup(FacepaintAgeGateActivity.this, mainHandler, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
                                        @Override
                                        public void run() {
                                            // do nothing
                                        }
                                    }, "OK");
                                }
                            }, null);
                        }
                    }
                });
            }
        };


        // super.onCreate runs only after the intent extras, the callback manager and the profile
        // tracker are set up.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the tracker so no profile change reaches this activity after it is destroyed.
        profileTracker.stopTracking();
        super.onDestroy();
    }

    @Override
    protected void populateViews() {
        // All bound view fields stay null until ButterKnife.bind runs here.
        setContentView(R.layout.facepaint_agegate_activity);
        ButterKnife.bind(this);

        // Supplies the Facebook read permissions below; an empty permission list falls back to
        // requesting only email.
        SSOConfigData.AuthAccount abiAuthAccount = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);

        SpannableStringBuilder privacyPolicySpan = new SpannableStringBuilder(getString(R.string.abi_opt_in_description));
        final String privacyPolicyTerm = getString(R.string.abi_opt_in_privay_policy);
        // The term is appended after a space so the clickable span covers exactly its trailing
        // characters: a 40-character description and a 14-character term make 55 characters, with
        // the span over 41 to 55.
        privacyPolicySpan.append(" "+privacyPolicyTerm);
        privacyPolicySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.abi_agegate_privacy_policy_url)));
                startActivity(intent);
            }
        }, privacyPolicySpan.length()-privacyPolicyTerm.length(), privacyPolicySpan.length(), 0);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the term is
        // plain text.
        optInDescription.setMovementMethod(LinkMovementMethod.getInstance());
        optInDescription.setText(privacyPolicySpan, TextView.BufferType.SPANNABLE);

        fbLogin.setReadPermissions(abiAuthAccount.permissions.size() > 0 ? abiAuthAccount.permissions : Arrays.asList("email"));
        fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner appears as soon as the Facebook button is pressed; hideSpinner is
                // called in the successful Facebook sign-in path.
                showSpinner();
            }
        });

        // Sets the checkbox image from the current opt-in state when the views are built.
        optInBtn.setImageResource(optedIn ? R.drawable.agegate_checkbox_sel : R.drawable.agegate_checkbox);


        Calendar cal = Calendar.getInstance();
        // The picker starts at today's date and its change listener is empty; the chosen date is
        // read only through getDOBCalendar.
        dob.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

            }
        });

        // A signed-in user already has an account, so only the birth date is asked and submitClick
        // goes straight to checkAge.
        if (BelravelAccountManager.isUserAuthenticated()) {
            //Already have account, just hide things and ask for DOB
            optInLayout.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            fbLogin.setVisibility(View.GONE);
            or.setVisibility(View.GONE);
            instructions.setText(R.string.abi_agegate_enter_instructions_dob);
        }
    }

    @OnClick(R.id.age_gate_submit_btn)
    public void submitClick() {
        if (BelravelAccountManager.isUserAuthenticated()) {
            checkAge();
        } else {
            final String userEmail = email.getText().toString();
            // The email and birth date are read before the asynchronous sign-in starts, so later
            // edits to the fields do not change what is stored.
            final Date birthday = getDOBCalendar().getTime();

            // An empty email and a malformed one each show their own popup that refocuses the
            // field, and both return before any sign-in.
            if (TextUtils.isEmpty(userEmail)) {
                Popup.actionPopup(FacepaintAgeGateActivity.this, getString(R.string.abi_agegate_missing_email_title), getString(R.string.abi_agegate_missing_email_msg), new Runnable() {
                    @Override
                    public void run() {
                        email.requestFocus();
                    }
                }, "OK");
                return;
            }
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                Popup.actionPopup(FacepaintAgeGateActivity.this, getString(R.string.abi_agegate_invalid_email_title), getString(R.string.abi_agegate_invalid_email_msg), new Runnable() {
                    @Override
                    public void run() {
                        email.requestFocus();
                    }
                }, "OK");
                return;
            }

            //Authenticate anonymously, store the profile values, then check the age
            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                // The anonymous credentials pair a new random UUID with the advertising id on each
                // submit. On success the email, the birth date as an ISO 8601 string and the
                // inverted opt-in flag are written without waiting, then the age check is posted
                // to the main handler.
                @Override
                public void onSuccess(AccountRequestType type, Object data) {
                    updateProfile(new ProfileValuesBuilder()
                            .add("abi_optout", optedIn ? "false" : "true")
                            .add("email", userEmail)
                            .add("birth_date", DateFormatter.DATE_FORMATTER_ISO_8601.format(birthday))
                            .getList());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkAge();
                        }
                    });
                }

                // A failed sign-in does not block the gate: the age check still runs on the picked
                // date.
                @Override
                public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                    //Just go on...
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkAge();
                        }
                    });
                }
            }, new AnonymousLoginCredentials(UUID.randomUUID().toString(), AnalyticsManager.advertisingId));
        }
    }

    /**
     * Takes the current time with hours, minutes and seconds zeroed, then sets the picker's year,
     * month and day; the picker's month is zero-based like Calendar.MONTH, so it carries over
     * unchanged.
     */
    private Calendar getDOBCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.YEAR, dob.getYear());
        cal.set(Calendar.MONTH, dob.getMonth());
        cal.set(Calendar.DAY_OF_MONTH, dob.getDayOfMonth());

        return cal;
    }

    /**
     * Passes only when the birth date plus 21 years and one day lies before now. For a birth date
     * D, ageTime falls at the midnight that starts the day after D's 21st anniversary, so on the
     * 21st birthday itself the banner shows, and from that next midnight the feature launches.
     */
    private void checkAge() {
        Calendar ageCal = getDOBCalendar();
        ageCal.add(Calendar.YEAR, 21);
        ageCal.add(Calendar.DAY_OF_MONTH, 1); //roll over to the next day
        long ageTime = ageCal.getTime().getTime();
        long now = System.currentTimeMillis();
        if (ageTime < now) { //You're 21 already
            launchFeature();
        } else {
            rejectionBanner.setVisibility(View.VISIBLE);
        }
    }

    private void launchFeature() {
        DLog.v("YCUrl", "launching facepaint feature");
        // finish then closes the gate, so Back does not return to it.
        YCUrlResolver.get().resolveUrl(featureYCUrl, this, URLResolver.LaunchType.REPLACE_TOP);

        finish();
    }

    @OnClick(R.id.age_gate_optin_btn)
    public void optInClick() {
        // Flips the flag and the checkbox image together so they always match.
        optedIn = !optedIn;
        optInBtn.setImageResource(optedIn ? R.drawable.agegate_checkbox_sel : R.drawable.agegate_checkbox);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the Facebook callback manager, which the LoginButton flow
        // needs in order to finish; the token check afterwards only logs.
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the Facebook callback manager
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (AccessToken.getCurrentAccessToken() != null) {
            DLog.v("SSO|Facebook", "onActivityResult() for FACEBOOK");
        }
    }

    private void linkFacebookAccount() {
        // Reads the current Facebook token; the profile tracker calls this only after it has
        // checked that a token is present.
        final AccountCredentials facebookCreds = new AccountCredentials(AuthenticationType.FACEBOOK, AccessToken.getCurrentAccessToken().getToken());

        BelravelAccountManager.linkAccount(
                new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType type, Object data) {

                        //Now that facebook account is linked, we need to pull new profile data
                        updateProfileAndEnterFeature();
                    }

                    @Override
                    public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                        //Show popup
                        Popup.actionPopup(FacepaintAgeGateActivity.this, mainHandler, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                                // do nothing
                            }
                        }, "OK");
                    }
                }, facebookCreds);
    }

    /**
     * Launches the feature once the basic profile fetch succeeds; a failed fetch leaves the user
     * on the gate with no message.
     */
    private void updateProfileAndEnterFeature() {

        BelravelAccountManager.getBasicUserProfile(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object data) {
                launchFeature();
            }

            @Override
            public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {

            }
        });
    }

    /**
     * Writes the values to the USER profile segment and ignores the result either way, so callers
     * carry on without knowing whether it was stored.
     */
    private void updateProfile(ArrayList<KeyValuePair> values) {
        BelravelAccountManager.updateProfileSegment("USER", values, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object data) {
                //nothing
            }

            @Override
            public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                //nothing
            }
        });
    }

    /**
     * Collects profile key/value pairs in insertion order; add returns the builder for chaining,
     * and getList returns the same list it filled, not a copy.
     */
    private static class ProfileValuesBuilder {

        private ArrayList<KeyValuePair> values = new ArrayList<>();

        public ProfileValuesBuilder add(String key, String value) {
            values.add(new KeyValuePair(key, value));
            return this;
        }


        public ArrayList<KeyValuePair> getList() {
            return values;
        }
    }
}
