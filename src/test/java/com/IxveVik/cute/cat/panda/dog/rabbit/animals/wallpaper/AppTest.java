package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a phone does and reads its state from the preferences "bless". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;

    @Before
    public void runBackgroundWorkInline() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** The database lives as long as the process: each test starts with no configuration there. */
    @After
    public void clearDatabase() {
        if (setting("honour") != null) {
            FirebaseDatabase.getInstance().getReference(setting("honour") + setting("dolphin")).setValue(null);
        }
    }

    /** The launcher's start: the package's launch intent, then every posted callback. */
    ActivityController<rajendra> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<rajendra> controller = Robolectric.buildActivity(rajendra.class, launch).setup();
        idle();
        return controller;
    }

    /** Opens the screen that the activity started last, with the intent it started it with. */
    <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("bless", 0);
    }

    String setting(String key) {
        return prefs().getString(key, null);
    }

    AppConfig cachedConfig() {
        return new Gson().fromJson(setting("atmananda"), AppConfig.class);
    }

    /** Puts a configuration with this version and these rules in the database node. */
    void seedConfig(long version, String vinesh21, String vinesh22) {
        RemoteConfig node = new RemoteConfig();
        node.lithuania = version;
        node.compensate = cachedConfig();
        node.compensate.vinesh21 = vinesh21;
        node.compensate.vinesh22 = vinesh22;
        FirebaseDatabase.getInstance().getReference(setting("honour") + setting("dolphin")).setValue(node);
    }

    /** A rule that passes at once: no wait, every call, click cap above any launch's draw. */
    String rule(long waitMillis, String network) {
        return "5," + waitMillis + ",5,0,1,100000," + setting(network) + ",unit#place";
    }

    long shown(Activity activity, String placement) {
        return AdManager.getImpressionCount(activity, setting(placement));
    }
}
