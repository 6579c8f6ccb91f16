/*
 * Performs blocking HTTP GETs against the feed server and parses the body into a Node tree.
 * buildUrl assembles the address, fetchString downloads it as UTF-8 text, fetchNode parses that,
 * and build turns the node into the caller's type. load wires these steps together reactively: it
 * combines a value from each input observable into one request run on the io scheduler.
 */
package com.belravel.common.android.loading;

import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * One GET to the feed server: URL = base + path [+ "/" + id] [+ "?" + parameters], body parsed as XML.
 */
public class FeedRequest
{
    public static String buildUrl(String base, String path, String id, Map<String, String> params)
    {
        // A null base or path is left out rather than written as "null".
        StringBuilder url = new StringBuilder(base == null ? "" : base);
        if (path != null)
            url.append(path);
        if (!TextUtils.isEmpty(id))
            url.append('/').append(id);
        if (params != null && !params.isEmpty())
        {
            // If the URL already carries a query string, new parameters continue it with '&'.
            // Example: base "h/x?a=1" with {b: "2 3"} gives "h/x?a=1&b=2%203".
            char sep = url.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> p : params.entrySet())
            {
                url.append(sep).append(Uri.encode(p.getKey())).append('=').append(Uri.encode(p.getValue() == null ? "" : p.getValue()));
                sep = '&';
            }
        }
        return url.toString();
    }

    public static String fetchString(String url, Map<String, String> headers, boolean useCaches) throws IOException
    {
        DLog.v("Loading", "GET " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setUseCaches(useCaches);
        if (headers != null)
        {
            for (Map.Entry<String, String> h : headers.entrySet())
                connection.setRequestProperty(h.getKey(), h.getValue());
        }
        try
        {
            // Any 4xx or 5xx status fails with an IOException before the body is read.
            if (connection.getResponseCode() >= 400)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally
        {
            // The connection is released whether the read succeeds or throws.
            connection.disconnect();
        }
    }

    public static Node fetchNode(String url, Map<String, String> headers, boolean useCaches) throws IOException
    {
        return NodeFactory.nodeFromString(fetchString(url, headers, useCaches));
    }

    /** T is Node itself or a class with a public T(Node) constructor. */
    @SuppressWarnings("unchecked")
    public static <T> T build(Class<T> clazz, Node node)
    {
        // A request for Node gets the parsed node back as it is. Any other class needs a public
        // constructor taking a Node, and a missing or failing constructor becomes an
        // IllegalStateException.
        if (clazz == Node.class)
            return (T) node;
        try
        {
            return clazz.getConstructor(Node.class).newInstance(node);
        } catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot build " + clazz.getName() + " from the document", e);
        }
    }

    /** Combines the request parts, then fetches and builds T on the io scheduler. */
    public static <T> Observable<T> load(final Class<T> clazz, Observable<String> url, Observable<String> path,
                                         Observable<String> id, Observable<Map<String, String>> params,
                                         Observable<Map<String, String>> headers)
    {
        // zip pairs values by position, so single-value inputs yield one result. An IOException is
        // rethrown unchecked so it reaches onError. This path always allows the HTTP cache.
        return Observable.zip(url, path, id, params, headers,
                new Func5<String, String, String, Map<String, String>, Map<String, String>, T>()
                {
                    @Override
                    public T call(String u, String p, String i, Map<String, String> ps, Map<String, String> hs)
                    {
                        try
                        {
                            return build(clazz, fetchNode(buildUrl(u, p, i, ps), hs, true));
                        } catch (IOException e)
                        {
                            throw Exceptions.propagate(e);
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }
}
