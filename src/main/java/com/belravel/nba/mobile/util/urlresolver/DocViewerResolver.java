/*
 * Handles the DOC_VIEWER feature by building a VIEW intent for the url query parameter, which the
 * device then opens in a matching app. It returns the intent only; launching it is left to the
 * caller.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * yc://feature/DOC_VIEWER/?url=LINK: hands the document at LINK to the device's viewer.
 */
public class DocViewerResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl url, Context context)
    {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url.getQueryParameter("url")));
    }

    @Override
    public String[] getFeatures()
    {
        // This is the name YCUrlResolver uses to register and look up this resolver.
        return new String[] {"DOC_VIEWER"};
    }
}
