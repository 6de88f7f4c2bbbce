/*
 * Drives AdManager with the launcher screen rajendra as host and reads each outcome from the
 * "bless" preferences through the AppTest helpers. The "thinking" value records the last ad step,
 * and shown reads per-placement impression counts through AdManager.getImpressionCount. Tests that
 * seed the database launch once first, because that launch writes the settings and the cached
 * configuration that seedConfig copies. The second launch then picks up the newer version.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: AdManager as the screens call it, with the launcher screen as host. */
public class AdManagerTest extends AppTest {
    @Test
    public void eachNetworkPreloadsAndShowsAnAdAndTheDailyCountersMove() {
        rajendra main = launch().get();
        String tag = setting("alive");
        // The three network names come from settings. "thinking" is cleared before each one, so
        // the check at the end reflects only that network's show.
        for (String network : new String[] {"elemental", "brian", "majesty"}) {
            prefs().edit().putString("thinking", "").commit();
            AdManager.setAdNetwork(setting(network));
            AdManager.loadAdForPlacement("game#place", main, tag);
            assertTrue(network, AdManager.isAdReady(main));
            AdManager.showAd(main, 0, tag);
            assertEquals(network, setting("chancellor"), setting("thinking"));
        }
        // Each of the three networks showed once under the "alive" placement, so "alive" reaches
        // 3. The count read through "weezer" is also expected to rise by one per show.
        assertEquals(3, shown(main, "alive"));
        assertEquals(3, shown(main, "weezer"));
    }

    @Test
    public void aRuleWithATargetIdShowsItsAdOnlyAfterTheWaitingScreenReturnsOk() {
        launch();
        // A version one above "midst" makes this launch take the node's rules. The vinesh21 rule
        // asks for a 300 ms wait on the elemental network.
        seedConfig(Long.parseLong(setting("midst")) + 1, rule(300, "elemental"), "");
        rajendra main = launch().get();

        // The ad is not shown at once: the host starts the waiting screen for a result, passing
        // the wait and the "charitable" text as extras.
        ShadowActivity.IntentForResult wait = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(vidyadhara.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(300, wait.intent.getLongExtra("tenacious", 0));
        assertEquals(setting("charitable"), wait.intent.getStringExtra("abide"));
        // A cancelled result leaves "thinking" at "greenhouse". Only the ok result below moves it
        // to "chancellor", the value the first test reaches after a show.
        shadowOf(main).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertEquals(setting("greenhouse"), setting("thinking"));

        vidyadhara waiting = Robolectric.buildActivity(vidyadhara.class, wait.intent).create().get();
        // Advancing the main looper 300 ms fires the waiting screen's delayed callback, which sets
        // RESULT_OK. That code is then handed back to the host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(main).receiveResult(wait.intent, shadowOf(waiting).getResultCode(), null);
        assertEquals(setting("chancellor"), setting("thinking"));
    }

    @Test
    public void shouldShowAdWaitsForTheForcedCountKeepsTheIntervalAndHonoursTheClickCap() {
        rajendra main = launch().get();
        // The calls pass 2 and 3 as the first two numbers. The expected answers are false for
        // calls 1 and 2, then true on every third call, so only calls 3 and 6 pass. The last
        // argument, 1000, stays under the cap.
        boolean[] calls = {false, false, true, false, false, true};
        for (int call = 0; call < calls.length; call++) {
            assertEquals("call " + (call + 1), calls[call], AdManager.shouldShowAd(main, "spaced", 2L, 3L, 1000L));
        }
        // The key is "click" plus the placement name, as LaunchTest reads it. With 10 stored, a
        // last argument of 10 is refused and 11 accepted.
        prefs().edit().putLong("clickcapped", 10).commit();
        assertFalse(AdManager.shouldShowAd(main, "capped", 0L, 1L, 10L));
        assertTrue(AdManager.shouldShowAd(main, "capped", 0L, 1L, 11L));
    }

    @Test
    public void anAdLoadedForOneScreenIsNeitherReadyNorShownForAnother() {
        rajendra main = launch().get();
        AdManager.setAdNetwork(setting("elemental"));
        AdManager.loadAdForPlacement("unit", main, setting("alive"));
        // The result screen is built directly, so it is a different activity from the one the ad
        // was loaded for.
        encounters other = Robolectric.buildActivity(encounters.class).setup().get();

        assertFalse(AdManager.isAdReady(other));
        AdManager.showAd(other, 0, setting("loads"));
        assertEquals(0, shown(other, "loads"));
        // The failed show on the other screen must not use up the ad loaded for main.
        assertTrue(AdManager.isAdReady(main));
    }

    @Test
    public void anUnknownNetworkToastsOnlyWhileGordonIsSet() {
        rajendra main = launch().get();
        // An unrecognised network toasts nothing at first. Once "gordon" is set, the same load
        // toasts the "loknath" text.
        AdManager.setAdNetwork("none");
        AdManager.loadAdForPlacement("unit", main, setting("alive"));
        assertNull(ShadowToast.getTextOfLatestToast());

        prefs().edit().putBoolean("gordon", true).commit();
        AdManager.loadAdForPlacement("unit", main, setting("alive"));
        assertEquals(setting("loknath"), ShadowToast.getTextOfLatestToast());
    }
}
