/*
 * Serves the configuration over HTTP, starts the splash screen, and takes a first screenshot
 * before any time has passed. It then pumps the main looper in real time until the fetched
 * configuration shows up in the default shared preferences, and advances the looper clock by a
 * configurable number of seconds. Finally it screenshots whichever activity the splash started, or
 * the splash itself if it started none. The server is stopped in a finally block, so it goes down
 * even when a step throws.
 */
package vellelia.republicday.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vellelia.republicday.photo.frame.Activity.SplashActivity;

/**
 * Starts the app as a user would, with Robolectric as the host: the stand-in configuration server
 * from stubs/ serves the configuration, SplashActivity starts, the splash's time passes on the
 * host's clock, and the screen it reaches is printed and drawn to target/screenshots.
 * Run: mvn -q test -Dtest=LaunchApp (surefire leaves it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        HttpServer server = ConfigServer.startDefault(System.getProperty("native.config.url"));
        try {
            // Robolectric's setup() drives the activity through create, start and resume, so the
            // splash's own start-up work is already queued when this returns.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("[launch] started " + splash.getClass().getName());
            screenshot(splash, "launch-0s.png");
            // A 10-second wall-clock cap: if the key never appears, the loop simply ends and the
            // run carries on without failing.
            long deadline = System.currentTimeMillis() + 10000;
            while (!PreferenceManager.getDefaultSharedPreferences(splash).contains("str_adnetwork_start")
                    && System.currentTimeMillis() < deadline) {
                // idle() runs only tasks already due on the paused main looper, without moving its
                // clock; the real sleep gives the background fetch time to post its result.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("[launch] configuration in preferences: "
                    + PreferenceManager.getDefaultSharedPreferences(splash).getAll());
            // Read from the launch.seconds system property, default 12; for example
            // -Dlaunch.seconds=5 advances 5 s and writes launch-5s.png.
            long seconds = Long.getLong("launch.seconds", 12);
            // Unlike idle(), idleFor moves the looper clock forward and runs the delayed posts
            // that fall due on the way.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            // Robolectric only records a started activity and does not build it, so the next
            // screen is built below from this intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[launch] after " + seconds + " s: next started activity = "
                    + (next == null ? "none" : next.getComponent().getClassName()));
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screenshot(Robolectric.buildActivity(nextClass, next).setup().get(), "launch-" + seconds + "s.png");
            } else {
                screenshot(splash, "launch-" + seconds + "s.png");
            }
        } finally {
            server.stop(0);
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a size from layout; with the @Config qualifiers, 360 by
        // 640 dp at xhdpi's 2x density is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir property picks the folder, and the default is relative to the working
        // directory.
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] screenshot " + file);
    }
}
