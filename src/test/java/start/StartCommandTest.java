/*
 * Runs AppStart's start command with a link and a screenshot path passed as system properties. It
 * checks, from the captured standard output and the written file, that the link opened the
 * fixtures screen. The feed is started once before the class and stopped after it. The finally
 * block restores System.out and clears both properties so that later tests see neither, even when
 * start throws.
 */
package start;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** The start command on its example documents: a link opens its screen, whose text is printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartCommandTest
{
    @BeforeClass
    public static void startFeed() throws Exception
    {
        AppStart.startFeed();
    }

    @AfterClass
    public static void stopFeed()
    {
        AppStart.stopFeed();
    }

    @Test
    public void aLinkOpensItsScreenThroughTheHomeScreen() throws Exception
    {
        // Any earlier shot is deleted first, so the size check below proves that this run wrote
        // the file.
        File shot = new File("target/start-command-test.png");
        shot.delete();
        System.setProperty("link", "yc://feature/SCORES");
        System.setProperty("shot", shot.getPath());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try
        {
            new AppStart().start();
        } finally
        {
            System.setOut(out);
            System.clearProperty("link");
            System.clearProperty("shot");
        }
        String text = printed.toString();
        // Each screen is printed as its activity class name between === marks, followed by its
        // text. The SCORES link must therefore reach FixturePagerActivity, which shows FIXTURES.
        assertTrue(text, text.contains("=== com.belravel.nba.mobile.fixture.FixturePagerActivity ===\nFIXTURES\n"));
        // A team name and a venue from the example documents show that the fixtures were loaded,
        // not just an empty screen.
        assertTrue(text, text.contains("Stormers") && text.contains("Cape Town Stadium"));
        assertTrue(shot.length() > 0);
    }
}
