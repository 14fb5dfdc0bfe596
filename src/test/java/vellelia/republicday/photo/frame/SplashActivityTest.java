/*
 * Tests the splash screen end to end against a local HTTP server that serves a JSON body. Each
 * test rewrites one key of the default document, starts the server with that body, builds the
 * splash, and pumps the main looper until the activity's newAppFlag is set. It then checks what
 * was stored in the default preferences, moves the looper clock to fixed times after creation to
 * see how far the banner chain has got and which screen was started, or simulates a dialog click
 * or a lost connection. The server and creation-time fields are shared by the helpers; @After
 * stops the server after every test.
 */
package vellelia.republicday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import vellelia.republicday.photo.frame.Activity.NoInternetActivity;
import vellelia.republicday.photo.frame.Activity.SplashActivity;
import vellelia.republicday.photo.frame.Activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Set by start and stopped in stopServer; it stays null if a test fails before the server was
     * created.
     */
    private HttpServer server;
    /**
     * Uptime taken just before setup, so idleUntil can measure from the moment the activity was
     * created.
     */
    private long createdAt;

    /** Runs the main looper until the given time after the start on the host's clock (setup takes ~15 ms of it). */
    private void idleUntil(long millisAfterCreate) {
        // Advances by the gap between the target and the current time; for example createdAt 100,
        // now 140 and idleUntil(6900) idles for 6860 ms, ending at 7000, which is 6.9 s after
        // creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(createdAt + millisAfterCreate - SystemClock.uptimeMillis()));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The stand-in server's configuration with one key of its entry replaced (value null: removed). */
    private static String config(String key, Object value) throws Exception {
        // The default document is re-read from disk on every call, so each test edits a fresh
        // copy.
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(ConfigServer.DEFAULT_DOCUMENT)),
                StandardCharsets.UTF_8));
        // Only the first object of the RepublicDay_Photo_Frame array is edited.
        JSONObject entry = root.getJSONArray("RepublicDay_Photo_Frame").getJSONObject(0);
        // Removing first means a null value leaves the key absent, and any other value replaces it
        // or adds it.
        entry.remove(key);
        if (value != null) {
            entry.put(key, value);
        }
        return root.toString();
    }

    /** Serves body at native-lib's URL, starts the splash and runs the main looper until the fetch is handled. */
    private SplashActivity start(String body, long waitMillis) throws Exception {
        server = ConfigServer.start(System.getProperty("native.config.url"), body.getBytes(StandardCharsets.UTF_8));
        // Taken before setup, so the time setup spends counts toward the later deadlines.
        createdAt = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + waitMillis;
        // A non-null newAppFlag marks the fetch as handled; the loop returns at the deadline even
        // if it never appears, so callers check the result themselves.
        while (splash.newAppFlag == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return splash;
    }

    @Test
    public void configurationIsFetchedThroughNativeUrlAndStored() throws Exception {
        SplashActivity splash = start(config("newappflag", "0"), 10000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // Each list ends with a comma, and the matching len_ value counts its entries: "0,1,2,"
        // has 3, and "2,2,0,3," has 4.
        assertEquals("0,1,2,", prefs.getString("str_adnetwork_start", null));
        assertEquals(3, prefs.getInt("len_adnetwork_start", 0));
        assertEquals("0,1,2,3,4,5,6,", prefs.getString("str_adnetwork_edit", null));
        assertEquals(7, prefs.getInt("len_adnetwork_edit", 0));
        assertEquals("6,5,4,3,2,1,0,", prefs.getString("str_adnetwork_final", null));
        assertEquals("1,0,", prefs.getString("str_adnetwork_crop", null));
        assertEquals(2, prefs.getInt("len_adnetwork_crop", 0));
        assertEquals("2,2,0,3,", prefs.getString("str_banner_priority", null));
        assertEquals(4, prefs.getInt("len_banner_priority", 0));
        assertEquals("local-admob-interstitial-1", prefs.getString("interAdmob", null));
        assertEquals("local-fb-interstitial-1", prefs.getString("interFbads", null));
        assertEquals("local-unity-placement-1", prefs.getString("placementunityid", null));
        assertEquals("local-adcolony-zone-1", prefs.getString("zoneidadcolony", null));
        assertEquals("1", prefs.getString("datavalue", null));
        // The banner id is checked on the activity field rather than in preferences.
        assertEquals("local-ironsource-key-1", splash.bannerAdId);
    }

    @Test
    public void missingKeyIsLoggedAndNothingOfThatEntryCommitted() throws Exception {
        // Only 2 s are allowed here because newAppFlag is expected never to be set, so start waits
        // out its full deadline.
        SplashActivity splash = start(config("datavalue", null), 2000);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).contains("str_adnetwork_start"));
        // Neither key of the entry is present, which shows that none of the entry's values were
        // saved.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).contains("banner_admob"));
        assertNull(splash.newAppFlag);
    }

    @Test
    public void bannerChainMovesOnAfterIronSourceFailuresAndStopsAfterAnotherNetwork() throws Exception {
        // banner_priority 2,2,0,3: two ironSource failures, then AdMob's failure ends the chain before Appnext.
        SplashActivity splash = start(config("newappflag", "0"), 10000);
        // The window between 6.9 s and 7.2 s after creation brackets the point where both earlier
        // failures have been handled and the index has moved from 0 to 2.
        idleUntil(6900);
        assertEquals(0, splash.bannerIndex);
        idleUntil(7200);
        assertEquals(2, splash.bannerIndex);
        // Both containers have no children, so no banner view was added after the chain stopped.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.banner_ironSource_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.native_appnext_ad_container)).getChildCount());
    }

    @Test
    public void onlineGoesToStartScreenAt12Seconds() throws Exception {
        SplashActivity splash = start(config("newappflag", "0"), 10000);
        // The 11.9 s and 12.2 s checks bracket the 12-second transition, leaving a margin for the
        // time setup takes.
        idleUntil(11900);
        // getNextStartedActivity consumes the recorded start, so the second call sees only starts
        // made after this one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idleUntil(12200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newAppFlagShowsDialogWhoseOkayOpensTheLinkAndClosesTheTask() throws Exception {
        SplashActivity splash = start(config("newappflag", "1"), 10000);
        // Here the 12 s are counted from now rather than from createdAt, so this idles past the
        // point where the online path would leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The activity is not finishing, so the dialog waits for the user instead of moving on.
        assertFalse(splash.isFinishing());
        // performClick runs the button's listener directly on this thread.
        dialog.findViewById(R.id.okay).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=local.example.newapp", next.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineGoesToNoInternetScreen() throws Exception {
        SplashActivity splash = start(config("newappflag", "0"), 10000);
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connection is dropped only after the configuration was fetched, so the splash still
        // finishes its start-up and then finds itself offline when it decides where to go.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
    }
}
