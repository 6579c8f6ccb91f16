package com.belravel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URL;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/**
 * Test documents through the feed server stand-in. In a Robolectric test, {@code FeedServer feed =
 * Feeds.serve("home");} starts the server (stubs/feedserver) on the port the app's URL strings name,
 * serving src/test/resources/feeds/home/ (a request for /a/b?q=1 gets a/b@q=1.xml, else a/b.xml;
 * see FeedServer). Then start the activity as the app does and call {@code Feeds.await(() -> ...)}:
 * it idles the main looper until the condition holds, failing after 10 s. {@code feed.requests()}
 * lists what the app asked for (path, query, headers). Each serve() starts a fresh server with an
 * empty request log (waiting while another run on this machine holds the port); FeedsListener stops
 * it after each test. The application's onCreate runs before the test, so before serve().
 */
public final class Feeds
{
    public static FeedServer serve(String area)
    {
        try
        {
            URL folder = Feeds.class.getClassLoader().getResource("feeds/" + area);
            if (folder == null)
                throw new IllegalArgumentException("No test documents in feeds/" + area);
            return FeedServer.start(new File(folder.toURI()), FeedServer.PORT);
        } catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static void await(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("The app's loading did not deliver within 10 s");
            try
            {
                Thread.sleep(20);
            } catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
