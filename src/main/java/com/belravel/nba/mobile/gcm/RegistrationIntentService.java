/*
 * Handles push-registration intents on an IntentService worker thread. A true unregister flag
 * deletes the Firebase instance ID, and a true register flag fetches a token, saves it to
 * preferences and sets BetterC2DMManager's static key. Outcomes go back through
 * BetterC2DMManager's static completion and error callbacks.
 */
package com.belravel.nba.mobile.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import java.io.IOException;

/**
 * Handles requests to register or unregister for push messaging and returns the
 * provisioned token to the BetterC2DMManager.
 */
@Deprecated
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public static final String EXTRA_UNREGISTER = "RegIntentService Unregister"; // Boolean extra

    public static final String EXTRA_REGISTER = "RegIntentService Register"; // Boolean extra

    public RegistrationIntentService() {
        super(TAG);
        DLog.v("PUSH", "RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DLog.v("PUSH", "RegistrationIntentService onHandleIntent");

        // Handle unregister requests
        if (intent.hasExtra(EXTRA_UNREGISTER)) {
            boolean unregister = intent.getBooleanExtra(EXTRA_UNREGISTER, false);

            if (unregister) {
                DLog.v("PUSH", "RegistrationIntentService UNREGISTER");

                try {
                    // This call blocks, which works here because IntentService runs it off the
                    // main thread, and completion is reported only if it does not throw.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    BetterC2DMManager.onRegistrationComplete(false);
                } catch (IOException e) {
                    DLog.v("PUSH", "UNregistration error");

                    e.printStackTrace();
                    BetterC2DMManager.onRegistrationError();
                }
            }
        }

        // Handle register requests
        else if (intent.hasExtra(EXTRA_REGISTER)) {
            boolean register = intent.getBooleanExtra(EXTRA_REGISTER, false);

            if (register) {
                try {
                    String token = FirebaseInstanceId.getInstance().getToken();

                    DLog.v("PUSH", "GCM Registration Token received");

                    // The token is committed synchronously to preferences before it is placed in
                    // the static key and completion is signaled, so the stored value exists by the
                    // time completion is reported.
                    SharedPreferences mPrefs = getSharedPreferences("C2DM Preferences File Name", MODE_PRIVATE);
                    SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
                    mPrefsEditor.putString("Pref Registration Key", token);
                    mPrefsEditor.commit();

                    BetterC2DMManager.REGISTRATION_KEY = token;

                    BetterC2DMManager.onRegistrationComplete(true);
                } catch (Exception e) {
                    DLog.v("PUSH", e.toString());
                    BetterC2DMManager.onRegistrationError();
                }
            }
        }
    }
}
