/*
 * Wraps one parsed Uri: the checks read its scheme, host, first path segment and query, and
 * setQueryParameter swaps in a rebuilt Uri that toString then reports.
 */
package com.belravel.common.android.util;

import android.net.Uri;

import java.util.List;

/**
 * A link of the form yc://feature/NAME/?key=value or yc://action/NAME; other URLs pass through.
 */
public class YCUrl
{
    private Uri uri;

    public YCUrl(String url)
    {
        // A null url parses as an empty string, so uri is never null.
        uri = Uri.parse(url == null ? "" : url.trim());
    }

    public boolean isYCLink()
    {
        return "yc".equalsIgnoreCase(uri.getScheme());
    }

    public boolean isAction()
    {
        return "action".equalsIgnoreCase(uri.getHost());
    }

    /** The NAME of yc://feature/NAME or yc://action/NAME, or null. */
    public String getName()
    {
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    public String getQueryParameter(String name)
    {
        // Opaque URIs such as mailto:x give null here.
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    public void setQueryParameter(String name, String value)
    {
        // Keeps every other key's values in order and drops all of name's, then appends name once:
        // a=3 on ?a=1&b=2&a=5 gives ?b=2&a=3.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames())
        {
            if (!key.equals(name))
            {
                for (String v : uri.getQueryParameters(key))
                    builder.appendQueryParameter(key, v);
            }
        }
        uri = builder.appendQueryParameter(name, value).build();
    }

    public String toStringUrl()
    {
        return uri.toString();
    }

    @Override
    public String toString()
    {
        return toStringUrl();
    }
}
