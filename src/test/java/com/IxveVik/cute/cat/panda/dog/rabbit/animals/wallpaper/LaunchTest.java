/*
 * Exercises the launcher screen rajendra as a phone starts it. The first launch stores the
 * settings and the cached configuration in "bless", and the remote node is written when missing or
 * downloaded when newer. The screen's buttons set the wallpaper, save to Downloads and share
 * through the FileProvider. Most tests launch once so the settings exist, then seed the database
 * or preferences and launch again, because configuration is read at start. Helpers at the end read
 * the node once, select gallery positions, and compare pictures by size and a single pixel.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 6: the launcher screen rajendra, started as the launcher starts it. */
public class LaunchTest extends AppTest {
    /**
     * Each key the first launch is expected to store as a string. Only presence is checked, never
     * the value.
     */
    static final String[] SETTINGS = ("midst reside nitrogen hour attitude nitin vibe cvsroot hussein basque balgopal"
            + " sphere milano evacuation bernardino necessity supporter inevitable monitoring chancellor greenhouse walks"
            + " stability shaan burst autumn stating prediction alive filings loads skype wealthy weezer elemental brian"
            + " majesty honour dolphin airways openbsd cancel asset paramesh abhinav text loses postscript englewood comedy"
            + " available permit trail hughes laden badminton yachts tomatoes basketball abduljaleel traveler soviet held"
            + " scores oliver yahoo balls satyapriya kanishta charitable makes nina loknath brit bottled lengths dhruv bend"
            + " marty navigate hundred kalimohan reuse meaningful sanitation beside ellis kontakt").split(" ");
    /**
     * Each placement key names a setting; "click" plus that setting's value is the long that
     * launch draws for the placement.
     */
    static final String[] PLACEMENTS = {"autumn", "stating", "prediction", "alive", "filings", "loads", "skype", "wealthy"};

    @Test
    public void launchDecodesTheSettingsCountsAndShowsTheGalleryAndPreview() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(rajendra.class.getName(), launch.getComponent().getClassName());
        launch();
        for (String key : SETTINGS) {
            assertNotNull(key, setting(key));
        }
        // Nonzero starting values let the test see the launch reset all three to 0. Reading with a
        // default of 9 means a missing key would also fail the check.
        prefs().edit().putLong("molding", 3).putLong("plum", 3).putLong("viva", 3).commit();
        rajendra main = launch().get();

        // Counts the two launches in this test: the bare one above and this one.
        assertEquals(2, prefs().getLong("greedy", 0));
        assertEquals(0, prefs().getLong("molding", 9) + prefs().getLong("plum", 9) + prefs().getLong("viva", 9));
        for (String placement : PLACEMENTS) {
            // Each drawn value must lie between 1 and the "midst" number, inclusive.
            long draw = prefs().getLong("click" + setting(placement), 0);
            assertTrue(placement, draw >= 1 && draw <= Long.parseLong(setting("midst")));
        }
        Gallery gallery = (Gallery) main.findViewById(R.id.woodward);
        // The gallery has one item per entry of the "ranges" array, the selected item has an
        // image, and the preview must match that image.
        assertEquals(main.getResources().getStringArray(R.array.ranges).length, gallery.getAdapter().getCount());
        assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
        assertSamePicture(selectedImage(main), preview(main));
    }

    @Test
    public void remoteConfigurationIsWrittenWhenMissingAndDownloadedWhenNewer() {
        launch();
        long midst = Long.parseLong(setting("midst"));
        // On the first launch the cached version "seville" becomes "midst", and the empty node
        // receives that version with the cached configuration.
        assertEquals(midst, prefs().getLong("seville", 0));
        RemoteConfig written = remoteNode();
        assertEquals(midst, written.lithuania);
        // Serialising the node's configuration with Gson must reproduce the cached JSON string
        // exactly, so every field survives the round trip through the database.
        assertEquals(setting("atmananda"), new Gson().toJson(written.compensate));

        String rule = rule(0, "elemental");
        // One version above the cache makes the next launch store the node's version and the
        // vinesh21 rule. The AppTest rule passes at once, so this launch shows one "prediction"
        // ad.
        seedConfig(midst + 1, rule, "");
        rajendra main = launch().get();
        assertEquals(midst + 1, prefs().getLong("seville", 0));
        assertEquals(rule, cachedConfig().vinesh21);
        assertEquals(1, shown(main, "prediction"));
    }

    @Test
    public void offlineOrAtVersion999TheCacheIsUsedWhenNotOlderThanMidst() {
        launch();
        long midst = Long.parseLong(setting("midst"));
        seedConfig(midst + 1, rule(0, "elemental"), "");
        rajendra main = launch().get();
        assertEquals(1, shown(main, "prediction"));

        // Version 999 is not taken: the cached version stays at midst + 1, and the cached rule
        // still shows a second ad.
        seedConfig(999, "", "");
        launch();
        assertEquals(midst + 1, prefs().getLong("seville", 0));
        assertEquals(2, shown(main, "prediction"));

        // With no active network the launch uses the cache again, giving a third show.
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        network.setActiveNetworkInfo(null);
        launch();
        assertEquals(3, shown(main, "prediction"));
        // A cached version below "midst" stops the cached rules from applying, so the count stays
        // at 3.
        prefs().edit().putLong("seville", midst - 1).commit();
        launch();
        assertEquals(3, shown(main, "prediction"));

        // Putting the "bernardino" setting into "resides" at cached version midst sets the
        // "gordon" flag on launch. The count still does not rise.
        AppConfig debug = cachedConfig();
        debug.resides = setting("bernardino");
        prefs().edit().putLong("seville", midst).putString("atmananda", new Gson().toJson(debug)).commit();
        launch();
        assertTrue(prefs().getBoolean("gordon", false));
        assertEquals(3, shown(main, "prediction"));
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensTheResultScreen() {
        rajendra main = launch().get();
        // Position 2 is selected so the wallpaper is compared against an image other than the
        // first.
        select(main, 2);
        main.findViewById(R.id.presiding).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertSamePicture(selectedImage(main), wallpaper);
        // Setting the wallpaper moves "molding" and "blogroll" to 1, stores the "satyapriya" text
        // in "maestro", and starts encounters next.
        assertEquals(1, prefs().getLong("molding", 0));
        assertEquals(1, prefs().getLong("blogroll", 0));
        assertEquals(setting("satyapriya"), setting("maestro"));
        follow(main, encounters.class);
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageToDownloads() throws Exception {
        rajendra main = launch().get();
        select(main, 1);
        main.findViewById(R.id.surya).performClick();
        // The first click only requests storage permission. The file must not exist until the
        // grant is answered and the button is pressed again.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        File saved = savedFile(main, 1);
        assertFalse(saved.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is granted in the shadow app and in the callback's result array before
        // the second click, which performs the copy.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted(true));
        main.findViewById(R.id.surya).performClick();

        // The saved file must match, byte for byte, the drawable named at position 1 of
        // lakshmibanta. MediaStore gets an insert whose column, named by joining two settings,
        // holds the file's absolute path.
        assertArrayEquals(imageBytes(main, main.getResources().getStringArray(R.array.lakshmibanta)[1]),
                Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString(setting("dhruv") + setting("meaningful")));
        assertEquals(2, prefs().getLong("plum", 0));
        assertEquals(2, prefs().getLong("dentistry", 0));
        // After a save, "maestro" holds the "kanishta" text followed by the saved file's name.
        assertEquals(setting("kanishta") + saved.getName(), setting("maestro"));
        follow(main, encounters.class);
    }

    @Test
    public void refusedStorageSavesNothing() {
        rajendra main = launch().get();
        main.findViewById(R.id.surya).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Refusing leaves the position 0 file absent. The only started intent is the permission
        // request itself; reading again finds nothing, so no result screen opens.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted(false));
        assertFalse(savedFile(main, 0).exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        // Write permission is granted before launch; the share click is then expected to start the
        // chooser directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rajendra main = launch().get();
        select(main, 3);
        main.findViewById(R.id.flamingo).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("makes"), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI whose authority is the package name, and decoding it must
        // give the selected picture.
        assertEquals("content", image.getScheme());
        assertEquals(app.getPackageName(), image.getAuthority());
        assertEquals("image/png", send.getType());
        assertSamePicture(selectedImage(main), BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image)));
    }

    @Test
    public void galleryRulesPreloadAnAdAndShowItAfterEnoughViews() {
        rajendra first = launch().get();
        assertEquals(0, shown(first, "prediction") + shown(first, "alive"));
        // This time the rule goes in vinesh22. The launch must preload an ad for the "alive"
        // placement without showing one.
        seedConfig(Long.parseLong(setting("midst")) + 1, "", rule(0, "elemental"));
        ActivityController<rajendra> controller = launch();
        rajendra main = controller.get();
        assertTrue(AdManager.isAdReady(main));
        assertEquals(setting("alive"), AdManager.preloadPlacement);

        Gallery gallery = (Gallery) main.findViewById(R.id.woodward);
        // The loop runs from 0 to extracting + 5 inclusive, so getView is called extracting + 6
        // times. That is enough views for exactly one show, after which no ad is ready.
        for (long view = 0; view <= cachedConfig().extracting + 5; view++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, shown(main, "alive"));
        assertFalse(AdManager.isAdReady(main));

        // A pause and resume preloads again, and destroying the screen leaves no ad ready.
        controller.pause().resume();
        assertTrue(AdManager.isAdReady(main));
        controller.pause().stop().destroy();
        assertFalse(AdManager.isAdReady(main));
    }

    /**
     * The one-element array carries the value out of the anonymous listener. idle drains the main
     * looper so onDataChange has run before node[0] is returned.
     */
    RemoteConfig remoteNode() {
        final RemoteConfig[] node = new RemoteConfig[1];
        FirebaseDatabase.getInstance().getReference(setting("honour") + setting("dolphin"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        node[0] = snapshot.getValue(RemoteConfig.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        return node[0];
    }

    static void select(rajendra main, int position) {
        ((Gallery) main.findViewById(R.id.woodward)).setSelection(position);
        idle();
    }

    static Bitmap preview(rajendra main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.laurel)).getDrawable()).getBitmap();
    }

    /**
     * Decodes the drawable named in lakshmibanta at the gallery's selected position, the picture
     * the wallpaper, preview and share are compared with.
     */
    static Bitmap selectedImage(rajendra main) {
        Resources resources = main.getResources();
        int position = ((Gallery) main.findViewById(R.id.woodward)).getSelectedItemPosition();
        String name = resources.getStringArray(R.array.lakshmibanta)[position];
        return BitmapFactory.decodeResource(resources, resources.getIdentifier(name, "drawable", main.getPackageName()));
    }

    /**
     * Two pictures count as the same when width, height and the pixel at (1, 1) match. No other
     * pixel is compared.
     */
    static void assertSamePicture(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        assertEquals(expected.getPixel(1, 1), actual.getPixel(1, 1));
    }

    /**
     * Reads the raw drawable into a 1 MiB buffer, so at most 1 MiB is returned. The loop ends at
     * end of stream, or when the buffer is full and read returns 0.
     */
    static byte[] imageBytes(rajendra main, String name) throws Exception {
        Resources resources = main.getResources();
        try (InputStream in = resources.openRawResource(resources.getIdentifier(name, "drawable", main.getPackageName()))) {
            byte[] all = new byte[1 << 20];
            int length = 0;
            for (int read; (read = in.read(all, length, all.length - length)) > 0; ) {
                length += read;
            }
            return Arrays.copyOf(all, length);
        }
    }

    /**
     * The expected Downloads file name is the image name between two leading settings and two
     * trailing settings.
     */
    File savedFile(rajendra main, int position) {
        String name = main.getResources().getStringArray(R.array.lakshmibanta)[position];
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                setting("lengths") + setting("dhruv") + name + setting("bend") + setting("marty"));
    }

    /**
     * Three equal results, so every requested permission gets the same answer.
     */
    static int[] granted(boolean granted) {
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        return new int[] {result, result, result};
    }
}
