// Stand-in for the maker's sign-in service, which can't be had here. The sign-in state and the
// profile values are kept in SharedPreferences on the device; a refused request answers a non-null
// SSOErrorResponse.
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import android.telephony.TelephonyManager;
import android.util.Base64;

import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.facebook.AccessToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Keeps the sign-in flag and profile values in one private SharedPreferences file. Segment values
 * sit under keys of the form segment.<segment>.<key>, and readSegment strips that prefix back off.
 * Reading, linking and updating first call refused, which answers 401 through the listener unless
 * authenticateUser or the token registration has set the flag. The registration decodes only the
 * token's middle part as JSON and takes sub, email and name from it, using a random UUID when sub
 * is absent. Both config calls ignore their argument and return new default objects.
 */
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

    public interface AccountRequestListener
    {
        void onSuccess(AccountRequestType type, Object data);

        void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse);
    }

    private static final String SEGMENT_PREFIX = "segment.";

    /**
     * Registers the user of a sign-in token (a JWT: header.payload.signature). Emits null once the user is
     * signed in, or the error to show when the token can't be read.
     */
    public static Observable<SSOErrorResponse> getRegisterAuth0UserResponseObservable(final String token)
    {
        return Observable.fromCallable(new Callable<SSOErrorResponse>()
        {
            @Override
            public SSOErrorResponse call()
            {
                JSONObject claims;
                try
                {
                    String[] parts = token.split("\\.");
                    claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
                } catch (Exception e)
                {
                    return new SSOErrorResponse("Sign-in failed", "The sign-in token could not be read.");
                }
                prefs().edit().putBoolean(KEY_AUTHENTICATED, true)
                        .putString(KEY_YINZ_ID, claims.optString("sub", UUID.randomUUID().toString()))
                        .putString(KEY_EMAIL, claims.optString("email"))
                        .putString(KEY_CUSTOM_USER_NAME, claims.optString("name"))
                        .putString(KEY_SEGMENTATION_TOKEN, token).commit();
                return null;
            }
        });
    }

    public static void authenticateUser(AuthenticationType type, AccountRequestListener listener, AccountCredentials credentials)
    {
        String id = null;
        if (credentials != null)
            id = credentials.token;
        else if (type == AuthenticationType.FACEBOOK && AccessToken.getCurrentAccessToken() != null)
            id = AccessToken.getCurrentAccessToken().getUserId();
        if (id == null)
        {
            listener.onFailure(AccountRequestType.AUTHENTICATE, 401, new SSOErrorResponse("Sign-in failed", "No " + type + " account was given."));
            return;
        }
        prefs().edit().putBoolean(KEY_AUTHENTICATED, true).putString(KEY_YINZ_ID, id).commit();
        listener.onSuccess(AccountRequestType.AUTHENTICATE, null);
    }

    public static void linkAccount(AccountRequestListener listener, AccountCredentials credentials)
    {
        if (refused(AccountRequestType.LINK_ACCOUNT, listener))
            return;
        prefs().edit().putString("linked." + credentials.type, credentials.token).commit();
        listener.onSuccess(AccountRequestType.LINK_ACCOUNT, null);
    }

    /** The USER segment's values; the listener may be null when only a refresh is wanted. */
    public static void getBasicUserProfile(AccountRequestListener listener)
    {
        if (listener != null)
            readSegment(AccountRequestType.GET_BASIC_PROFILE, "USER", listener);
    }

    public static void getProfileSegment(String segment, AccountRequestListener listener)
    {
        readSegment(AccountRequestType.GET_PROFILE_SEGMENT, segment, listener);
    }

    private static void readSegment(AccountRequestType type, String segment, AccountRequestListener listener)
    {
        if (refused(type, listener))
            return;
        Map<String, String> values = new HashMap<>();
        String prefix = SEGMENT_PREFIX + segment + ".";
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet())
        {
            if (entry.getKey().startsWith(prefix))
                values.put(entry.getKey().substring(prefix.length()), String.valueOf(entry.getValue()));
        }
        listener.onSuccess(type, new ProfileData(values));
    }

    public static void updateProfileSegment(String segment, ArrayList<KeyValuePair> values, AccountRequestListener listener)
    {
        if (refused(AccountRequestType.UPDATE_PROFILE_SEGMENT, listener))
            return;
        SharedPreferences.Editor editor = prefs().edit();
        for (KeyValuePair pair : values)
            editor.putString(SEGMENT_PREFIX + segment + "." + pair.key, pair.value);
        editor.commit();
        listener.onSuccess(AccountRequestType.UPDATE_PROFILE_SEGMENT, null);
    }

    /** Stores the mobile network's name in the USER segment. */
    public static void updateProfileCarrierString()
    {
        TelephonyManager telephony = (TelephonyManager) BaseConfig.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        prefs().edit().putString(SEGMENT_PREFIX + "USER.carrier", telephony.getNetworkOperatorName()).commit();
    }

    public static SSOConfigData.PromoConfig getLandingPromoConfig(SSOConfigData.SSOFeatureType featureType)
    {
        return new SSOConfigData.PromoConfig();
    }

    public static SSOConfigData.AuthAccount getAuthAccountConfig(AuthenticationType type)
    {
        return new SSOConfigData.AuthAccount();
    }

    private static boolean refused(AccountRequestType type, AccountRequestListener listener)
    {
        if (isUserAuthenticated())
            return false;
        listener.onFailure(type, 401, new SSOErrorResponse("Not signed in", "Sign in first."));
        return true;
    }
}
