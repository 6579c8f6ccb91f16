// Stand-in for the maker's sign-in service, which can't be had here. The sign-in state and the
// profile values are kept in SharedPreferences on the device; a refused request answers a non-null
// SSOErrorResponse.
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.util.config.BaseConfig;

import java.util.concurrent.Callable;

import rx.Observable;

public class BelravelAccountManager
{
    public static final String PREFS_FILE = "BelravelAccountManager Prefs";
    public static final String KEY_AUTHENTICATED = "authenticated";
    public static final String KEY_YINZ_ID = "yinz_id";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_CUSTOM_USER_NAME = "custom_user_name";
    public static final String KEY_SEGMENTATION_TOKEN = "segmentation_token";

    static SharedPreferences prefs()
    {
        return BaseConfig.appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static boolean isUserAuthenticated()
    {
        return prefs().getBoolean(KEY_AUTHENTICATED, false);
    }

    /** One value: the signed-in user's segmentation token, "" when there is none. */
    public static Observable<String> getSegmentationTokenStringObservable()
    {
        return Observable.fromCallable(new Callable<String>()
        {
            @Override
            public String call()
            {
                return prefs().getString(KEY_SEGMENTATION_TOKEN, "");
            }
        });
    }

    public static String getYinzId()
    {
        return prefs().getString(KEY_YINZ_ID, "");
    }

    public static String getUserEmail()
    {
        return prefs().getString(KEY_EMAIL, "");
    }

    public static String getCustomUserName()
    {
        return prefs().getString(KEY_CUSTOM_USER_NAME, "");
    }
}
