/*
 * Finds one query parameter by splitting the URL's query string by hand.
 */
package com.belravel.common.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public class NetworkUtilities
{
    /** The decoded value of a query parameter, or null when the URL or the parameter is missing. */
    public static String getQueryParameterValue(URL url, String name)
    {
        if (url == null || url.getQuery() == null)
            return null;
        // The first pair whose key matches wins; later duplicates are ignored.
        for (String pair : url.getQuery().split("&"))
        {
            int eq = pair.indexOf('=');
            // Keys are compared without decoding. A pair with no "=" gives an empty value:
            // "?flag&x=1" with name "flag" returns "".
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name))
            {
                try
                {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e)
                {
                    // If UTF-8 decoding is unavailable, the value is returned still encoded.
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }
}
