/*
 * Covers the waiting screen vidyadhara, the result screen encounters and the more-apps screen
 * solely, checking their views, started intents and the "bless" preferences. resultScreen opens
 * encounters as the app does, by launching rajendra and setting the wallpaper, so settings and the
 * cached configuration exist first. Rules are injected by rewriting the cached configuration JSON
 * "atmananda" before a screen is built. installStore registers a fake store package so store
 * intents resolve to it.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 10: the waiting screen, the result screen and the more-apps screen. */
public class ScreensTest extends AppTest {
    @Test
    public void waitingScreenShowsItsTextAndReturnsOkAfterItsTime() {
        // With a 500 ms wait, the screen must still be open at 499 ms and finish with RESULT_OK
        // once the 500th millisecond passes.
        Intent intent = new Intent(app, vidyadhara.class).putExtra("tenacious", 500L).putExtra("abide", "Wait");
        vidyadhara waiting = Robolectric.buildActivity(vidyadhara.class, intent).create().get();
        // The TextView is set directly as the content view, so it is the first child of
        // android.R.id.content.
        ViewGroup content = (ViewGroup) waiting.findViewById(android.R.id.content);
        assertEquals("Wait", ((TextView) content.getChildAt(0)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());
    }

    @Test
    public void rateOpensTheStorePageOnceThenMoreAppsOrTheLink() {
        encounters rate = resultScreen().get();
        // With no store installed, the rate button opens the "cancel" prefix plus the package name
        // and sets "geisha" to 1.
        rate.findViewById(R.id.households).performClick();
        assertEquals(Uri.parse(setting("cancel") + app.getPackageName()), shadowOf(rate).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("geisha", 0));

        // After "geisha" is reset and a store is installed for the "airways" page, the same button
        // opens that page in the store package.
        prefs().edit().putLong("geisha", 0).commit();
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("airways") + app.getPackageName()));
        installStore(page);
        encounters again = Robolectric.buildActivity(encounters.class).setup().get();
        again.findViewById(R.id.households).performClick();
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(setting("openbsd"), opened.getComponent().getPackageName());
        assertEquals(page.getData(), opened.getData());

        // A second click on the same screen opens solely instead.
        again.findViewById(R.id.households).performClick();
        assertEquals(solely.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // With "plum" at 1, a new screen's rate button opens the "asset" plus "milano" link and
        // writes "walks" into "thinking".
        prefs().edit().putLong("plum", 1).commit();
        encounters even = Robolectric.buildActivity(encounters.class).setup().get();
        even.findViewById(R.id.households).performClick();
        assertEquals(Uri.parse(setting("asset") + setting("milano")), shadowOf(even).getNextStartedActivity().getData());
        assertEquals(setting("walks"), setting("thinking"));
    }

    @Test
    public void firstVisitsShowTheRatingAndItsRuleHidesDecline() {
        encounters first = resultScreen().get();
        assertEquals(setting("yahoo"), text(first, R.id.regina));
        assertEquals(setting("satyapriya"), text(first, R.id.ascii));
        assertEquals(setting("balls"), text(first, R.id.matched));
        assertEquals(View.VISIBLE, first.findViewById(R.id.peter).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.rake).getVisibility());

        // A "molding" value above playhouse hides "rake" and centres the rate button instead of
        // aligning it right. It also moves "viva" to 1.
        prefs().edit().putLong("molding", cachedConfig().playhouse + 1).commit();
        encounters hidden = Robolectric.buildActivity(encounters.class).setup().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.rake).getVisibility());
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) hidden.findViewById(R.id.households).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, rate.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rate.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs().getLong("viva", 0));

        // With "geisha" at 1 the heading shows the "oliver" text and "peter" is hidden.
        prefs().edit().putLong("geisha", 1).commit();
        encounters returning = Robolectric.buildActivity(encounters.class).setup().get();
        assertEquals(setting("oliver"), text(returning, R.id.regina));
        assertEquals(View.GONE, returning.findViewById(R.id.peter).getVisibility());
    }

    @Test
    public void declineShowsThePreloadedAdElseCloses() {
        // Without a rule, decline closes the screen at once.
        encounters plain = resultScreen().get();
        plain.findViewById(R.id.rake).performClick();
        assertTrue(plain.isFinishing());

        // currentPlacement is static AdManager state that would carry over from the screen above,
        // so it is cleared before the next screen is built.
        AdManager.currentPlacement = null;
        AppConfig rules = cachedConfig();
        // A vinesh32 rule makes decline show a "loads" ad instead of closing. The screen then
        // closes on its next resume.
        rules.vinesh32 = rule(0, "elemental");
        prefs().edit().putString("atmananda", new Gson().toJson(rules)).commit();
        ActivityController<encounters> preloaded = Robolectric.buildActivity(encounters.class).setup();
        preloaded.get().findViewById(R.id.rake).performClick();
        assertEquals(1, shown(preloaded.get(), "loads"));
        assertFalse(preloaded.get().isFinishing());
        preloaded.pause().resume();
        assertTrue(preloaded.get().isFinishing());

        // Adding a vinesh31 rule shows a "filings" ad as the screen opens and leaves an ad ready.
        // Decline then shows a second "loads" ad, and only "europe" closes the screen.
        rules.vinesh31 = rule(0, "elemental");
        prefs().edit().putString("atmananda", new Gson().toJson(rules)).commit();
        encounters withAds = Robolectric.buildActivity(encounters.class).setup().get();
        assertEquals(1, shown(withAds, "filings"));
        assertTrue(AdManager.isAdReady(withAds));
        withAds.findViewById(R.id.rake).performClick();
        assertEquals(2, shown(withAds, "loads"));
        assertFalse(withAds.isFinishing());
        withAds.findViewById(R.id.europe).performClick();
        assertTrue(withAds.isFinishing());
    }

    @Test
    public void resultScreenStaysAfterTheWaitingScreenButClosesAfterALink() {
        ActivityController<encounters> screen = resultScreen();
        // "greenhouse" is the value a cancelled waiting screen leaves in AdManagerTest. On resume
        // the screen stays and writes "monitoring", while "walks" makes it close.
        prefs().edit().putString("thinking", setting("greenhouse")).commit();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        assertEquals(setting("monitoring"), setting("thinking"));

        prefs().edit().putString("thinking", setting("walks")).commit();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void moreAppsOpensStorePagesSharesAndCloses() {
        launch();
        // The store is registered for the "abhinav" page before solely opens, so the first button
        // resolves to the store package.
        installStore(new Intent(Intent.ACTION_VIEW, Uri.parse(setting("airways") + setting("abhinav"))));
        AppConfig rules = cachedConfig();
        // A vinesh41 rule shows one "skype" ad as solely opens.
        rules.vinesh41 = rule(0, "elemental");
        prefs().edit().putString("atmananda", new Gson().toJson(rules)).commit();
        solely more = Robolectric.buildActivity(solely.class).setup().get();
        assertEquals(setting("trail"), text(more, R.id.jeeves));
        assertEquals(setting("badminton"), text(more, R.id.willie));
        assertEquals(1, shown(more, "skype"));

        more.findViewById(R.id.chinmayananda).performClick();
        assertEquals(setting("openbsd"), shadowOf(more).getNextStartedActivity().getComponent().getPackageName());
        more.findViewById(R.id.pinball).performClick();
        assertEquals(Uri.parse(setting("cancel") + setting("text")), shadowOf(more).getNextStartedActivity().getData());

        // RoboMenu lets the options menu be built and its share item selected. The shared text is
        // the "cancel" prefix plus the package name, with the "paramesh" type.
        Menu menu = new RoboMenu(more);
        more.onCreateOptionsMenu(menu);
        more.onOptionsItemSelected(menu.findItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("cancel") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("paramesh"), share.getType());

        // Both "provincial" and the "jeeves" title close the screen.
        more.findViewById(R.id.provincial).performClick();
        assertTrue(more.isFinishing());
        solely titled = Robolectric.buildActivity(solely.class).setup().get();
        titled.findViewById(R.id.jeeves).performClick();
        assertTrue(titled.isFinishing());
    }

    /** The result screen as the app opens it: after the wallpaper is set. */
    ActivityController<encounters> resultScreen() {
        rajendra main = launch().get();
        main.findViewById(R.id.presiding).performClick();
        return follow(main, encounters.class);
    }

    /**
     * Registers a fake activity in the "openbsd" package for this exact intent, so resolving the
     * intent finds that package.
     */
    void installStore(Intent page) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = setting("openbsd");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("openbsd");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, store);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
