package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import feedserver.FeedServer;

/**
 * The start command (not a test): boots the app under Robolectric with the feed server stand-in
 * serving stubs/feeds, opens the launcher activity, or the screen -Dlink=yc://... resolves to
 * (through the screen that takes yc:// links), follows the screens the app opens by itself, prints the resumed screen's visible text and
 * writes a PNG screenshot (-Dshot, default target/start.png). -Dactivity=<class> [-Dextras=k=v;k=v] opens a screen
 * by its intent instead.
 *   mvn -q test -Dtest=AppStart [-Dlink=yc://feature/SCORES]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart
{
    private static FeedServer feed;

    @BeforeClass
    public static void startFeed() throws Exception
    {
        feed = FeedServer.start(new File(System.getProperty("feeds", "stubs/feeds")), FeedServer.PORT);
    }

    @AfterClass
    public static void stopFeed()
    {
        FeedServer.stopRunning();
    }

    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link", "");
        String screenClass = System.getProperty("activity", "");
        // A link goes where the manifest sends yc:// links (the home screen), which resolves it.
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null)
            throw new AssertionError("No screen takes " + intent);
        intent.setClassName(app.getPackageName(), screenClass.isEmpty() ? target.activityInfo.name : screenClass);
        // -Dextras=name=value;name=value: true and false are boolean extras, other values strings
        for (String extra : System.getProperty("extras", "").split(";"))
        {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2)
                continue;
            if (pair[1].equals("true") || pair[1].equals("false"))
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            else
                intent.putExtra(pair[0], pair[1]);
        }

        ArrayList<Activity> opened = new ArrayList<Activity>();
        opened.add(launch(intent));
        settle();
        for (int i = 0; i < 5; i++)
        {
            Intent next = shadowOf(opened.get(opened.size() - 1)).getNextStartedActivity();
            if (next == null || next.getComponent() == null)
                break;
            opened.add(launch(next));
            settle();
        }
        Activity screen = opened.get(opened.size() - 1);
        for (Activity activity : opened)
        {
            if (!activity.isFinishing())
                screen = activity;
        }

        View decor = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(decor, text);
        System.out.println("=== " + screen.getClass().getName() + " ===");
        System.out.print(text);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(shot))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + shot.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException
    {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock following real time, for at least 3 s (the splash's time)
     * and until the feed has been quiet for 2 s; at most 20 s.
     */
    private static void settle() throws InterruptedException
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quietSince = start;
        int seen = -1;
        for (long now = start; now - start < 20000; now = System.currentTimeMillis())
        {
            main.idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            int count = feed.requests().size();
            if (count != seen)
            {
                seen = count;
                quietSince = now;
            } else if (now - quietSince > 2000 && now - start > 3000)
                return;
        }
    }

    private static void collectText(View view, StringBuilder out)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()))
        {
            String text = ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
            if (!text.isEmpty())
                out.append(text).append('\n');
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collectText(group.getChildAt(i), out);
        }
    }
}
