package com.belravel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import feedserver.FeedServer;

/**
 * Test documents through the feed server stand-in. In a Robolectric test, {@code FeedServer feed =
 * Feeds.serve("home");} starts the server (stubs/feedserver) on the port the app's URL strings name,
 * serving src/test/resources/feeds/home/ (a request for /a/b?q=1 gets a/b@q=1.xml, else a/b.xml;
 * see FeedServer). Then start the activity as the app does and call {@code Feeds.await(() -> ...)}:
 * it idles the main looper until the condition holds, failing after 10 s. {@code feed.requests()}
 * lists what the app asked for (path, query, headers). Each serve() starts a fresh server with an
 * empty request log (waiting while another run on this machine holds the port); FeedsListener stops
 * it after each test. The application's onCreate runs before the test, so before serve(); its image
 * prefetch may land in the log, so look for the path you mean. Also view helpers for the screens.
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

    /** The first request for path the app made (the application's own may come before it). */
    public static FeedServer.Request first(FeedServer feed, String path)
    {
        for (FeedServer.Request r : feed.requests())
        {
            if (r.path.equals(path))
                return r;
        }
        throw new AssertionError("No request for " + path + " in " + feed.requests());
    }

    /** How many requests for path the app made. */
    public static int count(FeedServer feed, String path)
    {
        int n = 0;
        for (FeedServer.Request r : feed.requests())
            n += r.path.equals(path) ? 1 : 0;
        return n;
    }

    /** ButterKnife's click debouncing is static; a click of an earlier test may have left it off. */
    public static void enableClicks()
    {
        try
        {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the view out 480 px wide and height px tall. */
    public static void layout(View view, int height)
    {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The texts of the visible TextViews under view, in drawing order. */
    public static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /** The first visible TextView under view showing exactly text, or null. */
    public static TextView find(View view, String text)
    {
        List<TextView> found = new ArrayList<>();
        collect(view, new ArrayList<String>(), found);
        for (TextView t : found)
        {
            if (t.getText().toString().equals(text))
                return t;
        }
        return null;
    }

    private static void collect(View view, List<String> texts, List<TextView> views)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
            if (views != null)
                views.add((TextView) view);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts, views);
        }
    }
}
