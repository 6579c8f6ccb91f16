/*
 * Turns a login callback URL into an intent for AllBlacksSSOLandingActivity. The access token
 * comes from the URL fragment, and any error details come from the query string.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.AllBlacksSSOLandingActivity;

import java.util.HashMap;
import java.util.Map;

public class AllBlacksLoginResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        Map<String, String> values = new HashMap<>();

        // Any exception in this block is logged and swallowed. values keeps whatever pairs were
        // stored before the failure, so the token extra may be null.
        try {
            Uri uri = Uri.parse(url.toStringUrl());
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter('&');
            // The fragment stays URL-encoded, and nothing here decodes the values. Example: the
            // fragment "access_token=abc&state=x" stores access_token=abc and state=x.
            splitter.setString(uri.getEncodedFragment());

            TextUtils.SimpleStringSplitter keyValueSplitter = new TextUtils.SimpleStringSplitter('=');

            for(String part : splitter) {
                keyValueSplitter.setString(part);
                if(keyValueSplitter.hasNext()) {
                    String key = keyValueSplitter.next();
                    // Only the first two '=' pieces are used, so "a=b=c" stores a=b.
                    String value = keyValueSplitter.next();
                    values.put(key, value);
                }
            }
        } catch (Exception e) {
            DLog.e("Error parsing URL returned from Auth0",e);
        }

        Intent i = new Intent(context, AllBlacksSSOLandingActivity.class);
        i.putExtra("AllBlacksSSOLandingActivity Extra Access Token", values.get("access_token"));
        // This check runs outside the try, so error details are added even when fragment parsing
        // failed.
        if(!TextUtils.isEmpty(url.getQueryParameter("error"))) {
            i.putExtra("AllBlacksSSOLandingActivity error title", url.getQueryParameter("error"));
            i.putExtra("AllBlacksSSOLandingActivity error description", url.getQueryParameter("error_description"));
        }
        return i;
    }

    public String[] getFeatures() {
        return new String[] { "ALL_BLACKS_LOGIN" };
    }

}
