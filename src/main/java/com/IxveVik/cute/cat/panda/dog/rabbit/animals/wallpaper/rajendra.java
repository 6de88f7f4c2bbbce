/*
 * Shows a horizontal gallery of bundled images with a large preview of the selected one, and lets
 * the user set it as wallpaper, copy it to the Downloads folder or share it. `onCreate` first
 * decodes a bundled raw resource into string settings in the "bless" preferences and reads many of
 * them into fields. It then resets per-launch counters and random draws and builds the gallery.
 * Next it picks an ad config, which may be a cached JSON copy, a default built from the decoded
 * settings, or a newer copy read from Firebase Realtime Database, and `applyConfig` uses it to
 * decide whether `AdManager` loads ads for two placements. Gallery scrolling and returns to the
 * activity run further ad checks, and the save and wallpaper actions update counters and then
 * start `encounters`. `prefs` and `editor` are shared by every method, and `prefs` is reopened
 * after each write.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements the gallery's selection listener, which drives the preview decode, and the click
 * listener for the three action buttons wired in `buildGallery`.
 */
public class rajendra extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Parsed from the `midst` setting. It is the bound for the per-launch random draws and is also
     * passed as the PNG quality in `shareImage`.
     */
    int drawRange;
    String monitoringValue;
    String predictionPlacement;
    String kontaktValue;
    String skypePlacement;
    DatabaseReference versionReference;
    String kalimohanValue;
    int permissionRequestCode;
    SharedPreferences prefs;
    String imageName;
    String greenhouseMarker;
    String besideValue;
    String resourceType;
    String martyValue;
    String chancellorMarker;
    /**
     * The preview decode currently in flight. It is cleared by `onPostExecute` once a result is
     * shown, and cancelled on a new selection or on destroy.
     */
    private LoadBitmapTask loadBitmapTask;
    String nitrogenValue;
    Long remoteVersion;
    String autumnPlacement;
    private ImageView previewView;
    RemoteConfig downloadedNode;
    String reuseValue;
    String dhruvValue;
    /**
     * Parsed from the same `midst` setting as `drawRange`, so both hold the same number. It is the
     * version stamped on a default config and the minimum version a cached config needs to be used
     * without a download.
     */
    long defaultVersion;
    long launchDraw;
    String shaanMarker;
    String bernardinoValue;
    /**
     * The bitmap currently shown in `previewView`. It is recycled when a newer preview replaces
     * it.
     */
    private Bitmap previewBitmap;
    /**
     * Counts gallery-triggered ads in this instance. While it is 0, `ImageAdapter.getView` uses
     * the first-ad threshold, and after that it uses the repeat threshold.
     */
    long galleryAdCount;
    AppConfig defaultConfig;
    String stabilityMarker;
    String hourValue;
    String navigateValue;
    /**
     * Set to 1 by the save button and 2 by the share button before asking for storage permission.
     * `onRequestPermissionsResult` reads it to resume the matching action.
     */
    int pendingAction;
    String sanitationValue;
    String meaningfulValue;
    FirebaseDatabase database;
    SharedPreferences.Editor editor;
    String honourValue;
    String wealthyPlacement;
    String bendValue;
    boolean posterior;
    long resumeCount;
    /**
     * Version of the cached config, or `defaultVersion` once a default has been stored. It is
     * compared with the remote version to decide between using the cache and downloading.
     */
    Long cachedVersion;
    AppConfig config;
    String evacuationValue;
    String filingsPlacement;
    String burstValue;
    /**
     * Drawable ids for the gallery thumbnails. Its size is the gallery's item count.
     */
    private ArrayList<Integer> thumbIds;
    boolean versionChecked;
    long resideValue;
    String loadsPlacement;
    /**
     * Drawable ids for the full-size images, indexed by gallery position in the preview,
     * wallpaper, save and share paths.
     */
    private ArrayList<Integer> imageIds;
    String chooserTitle;
    String statingPlacement;
    String necessityValue;
    RemoteConfig cachedNode;
    String shareFolder;
    String empty;
    String ninaValue;
    String alivePlacement;
    private Gallery gallery;
    /**
     * Gallery views built since the last gallery ad. `getView` compares it with the config
     * thresholds and resets it to 0 when it triggers an ad.
     */
    int viewCount = 0;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Both counters start at zero for each new activity instance. `onResume` and the gallery
        // adapter then advance them.
        resumeCount = 0;

        galleryAdCount = 0;

        // Every read and write in this class uses this one preferences file, which `loadSettings`
        // fills before anything else reads it.
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // This must run before the `getString` calls below, because they read keys that only
        // `loadSettings` stores.
        loadSettings();
        // `empty` is the fallback for the reads below and the value used to detect a missing
        // cached config.
        empty = "";
        nitrogenValue = prefs.getString("nitrogen", empty);
        hourValue = prefs.getString("hour", empty);
        stabilityMarker  = prefs.getString("stability", empty);
        autumnPlacement  = prefs.getString("autumn", empty);
        statingPlacement  = prefs.getString("stating", empty);
        shaanMarker = prefs.getString("shaan", empty);
        predictionPlacement = prefs.getString("prediction", empty);
        alivePlacement= prefs.getString("alive", empty);
        monitoringValue=prefs.getString("monitoring",empty);
        filingsPlacement= prefs.getString("filings",empty);
        loadsPlacement= prefs.getString("loads",empty);
        burstValue = prefs.getString("burst", empty);
        skypePlacement = prefs.getString("skype", empty);
        wealthyPlacement = prefs.getString("wealthy", empty);
        honourValue = prefs.getString("honour", empty);
        chancellorMarker = prefs.getString("chancellor", empty);
        greenhouseMarker =prefs.getString("greenhouse",empty);
        bernardinoValue =prefs.getString("bernardino",empty);
        evacuationValue =prefs.getString("evacuation",empty);
        ninaValue=prefs.getString("nina",empty);
        kalimohanValue =prefs.getString("kalimohan",empty);
        shareFolder =prefs.getString("hundred",empty);
        bendValue= prefs.getString("bend",empty);
        dhruvValue =prefs.getString("dhruv",empty);
        kontaktValue =prefs.getString("kontakt",empty);
        navigateValue=prefs.getString("navigate",empty);
        reuseValue=prefs.getString("reuse",empty);
        martyValue=prefs.getString("marty",empty);
        meaningfulValue=prefs.getString("meaningful",empty);
        sanitationValue =prefs.getString("sanitation",empty);
        besideValue =prefs.getString("beside",empty);
        necessityValue=prefs.getString("necessity",empty);
        resourceType=prefs.getString("bottled",empty);
        chooserTitle=prefs.getString("makes",empty);
        // `midst` and `reside` fall back to the `nitrogen` value when absent. If neither holds a
        // number, the parse throws and `onCreate` stops here. For example, a `midst` of "100"
        // makes `defaultVersion` 100 and `drawRange` 100.
        defaultVersion = Long.parseLong(prefs.getString("midst", nitrogenValue));
        resideValue = Long.parseLong(prefs.getString("reside", nitrogenValue));
        drawRange = Integer.parseInt(prefs.getString("midst", nitrogenValue));
        try {
            // The returned package info is discarded; only a lookup failure is logged.
            getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount = 0;
        // Initialises `AdManager` before any of the ad calls that `applyConfig`, the adapter and
        // `onResume` make.
        AdManager.init(this);

        // `nextInt` needs a positive bound, so `drawRange` must be at least 1. The result lies in
        // 1..`drawRange`. For example, with `drawRange` = 100 and `choices` = 30, about 70 launches in 100
        // clear `marianne` in `applyConfig`.
        launchDraw = new Random().nextInt(drawRange) + 1;


        editor=prefs.edit();
        editor.putString("thinking", shaanMarker);
        // `greedy` counts launches across runs, since it is increased by one here and never reset
        // in this class.
        editor.putLong("greedy", prefs.getLong("greedy", 0) +1 );
        // `molding` and `plum` are reset on every launch and increased by `onWallpaperSet` and
        // `onImageSaved`, so they count wallpapers set and images saved in the current launch.
        editor.putLong("molding", 0);
        editor.putLong("plum", 0);
        editor.putLong("viva", 0);
        // Each `click` key gets its own random value in 1..`drawRange`, drawn again on every launch.
        int clickCount = new Random().nextInt(drawRange) + 1;
        // Keys are "click" plus a placement string from the settings. If two placement strings are
        // equal, the later `putLong` overwrites the earlier one.
        editor.putLong("click"+autumnPlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+statingPlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+predictionPlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+alivePlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+filingsPlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+loadsPlacement, clickCount);
        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+skypePlacement, clickCount);

        clickCount = new Random().nextInt(drawRange) + 1;
        editor.putLong("click"+wealthyPlacement, clickCount);

        // `marianne` is set true and `gordon` false on every launch, before `applyConfig` may clear or
        // set them for this run.
        editor.putBoolean("marianne",true);
        editor.putBoolean("gordon", false);
        // Copies the `charitable` setting into `abide` on each launch.
        editor.putString("abide", prefs.getString("charitable", empty));
        editor.apply();
        // `prefs` is reopened after each `apply` throughout this class, so later reads go through
        // the same instance the editor just updated.
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        // The gallery is built before any config is chosen, so images are usable even when no
        // config is applied this launch.
        buildGallery();

        Gson gson = new Gson();

        String json = prefs.getString("atmananda", empty);
        cachedNode = new RemoteConfig();
        cachedVersion = 0L;
        // `atmananda` caches the config JSON and `seville` its version. When no cache exists,
        // `cachedVersion` stays 0 and a default config with version `defaultVersion` is stored below.
        if (!json.equals(empty)) {
            // The cached JSON holds only the config body. Its version is stored separately under
            // `seville` and copied into `lithuania` here.
            cachedNode.compensate = gson.fromJson(json, AppConfig.class);
            cachedVersion = prefs.getLong("seville", 0);
            cachedNode.lithuania = cachedVersion;
        }

        // By the time `applyConfig` can run, `atmananda` is always filled, either from an earlier
        // launch or by `storeDefaultConfig` here.
        if (cachedVersion == 0){
            storeDefaultConfig();
            cachedVersion = defaultVersion;
        }

        // Offline launches never touch Firebase. With a cache at version 3 and a `defaultVersion`
        // of 5, for example, no config is applied at all this launch.
        boolean connected = isOnline();

        if (!connected){
            // Offline, the cached config is used only when its version is at least `defaultVersion`.
            if (cachedVersion >= defaultVersion)
            {
                applyConfig();
            }
        }
        else
        {
            try{
                // Firebase is used only when Google Play services reports success. Otherwise the
                // cached config is used under the same version rule as offline.
                boolean playServices = isPlayServicesAvailable(rajendra.this);
                if (playServices)
                {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // The database path is `honourValue` followed by the `dolphin` setting. Its
                    // `lithuania` child holds the version number and its `compensate` child holds
                    // the config body.
                    versionReference = database.getReference(honourValue+prefs.getString("dolphin",empty)).child("lithuania");
                    versionChecked = false;
                    // A single read of the version only, so the full config is fetched only when
                    // the versions differ.
                    database.getReference(honourValue+prefs.getString("dolphin",empty)).child("lithuania").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // `versionChecked` becomes true once either callback has run.
                            versionChecked = true;
                            // `getValue` returns null when the `lithuania` child does not exist.
                            remoteVersion = dataSnapshot.getValue(Long.class);
                            // If the remote node has no version, a default config is written there
                            // and the version is taken as `defaultVersion`.
                            if (remoteVersion == null) {
                                // The default is written to the whole node. That write is not
                                // awaited, and the comparison below goes on with `defaultVersion`.
                                writeDefaultRemoteConfig();
                                remoteVersion = Long.valueOf(defaultVersion);
                            }
                            // Matching versions keep the cache. A remote value of 999 also keeps
                            // the cache when its version is at least `defaultVersion`. Any other value
                            // downloads the full config through `downloadConfig`.
                            if (remoteVersion.equals(cachedVersion))
                            {
                                applyConfig();
                            }
                            else if(remoteVersion == 999 && cachedVersion >= defaultVersion)
                            {
                                applyConfig();
                            }
                            else{

                                downloadConfig();
                            }

                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            versionChecked = true;
                            // Error toasts appear only when `gordon` is true, and only `applyConfig`
                            // sets it true.
                            if (getSharedPreferences("bless", Context.MODE_PRIVATE).getBoolean("gordon", false))
                                Toast.makeText(rajendra.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            if (cachedVersion >= defaultVersion)
                            {
                                applyConfig();
                            }
                        }
                    });
                }
                else
                {
                    if (getSharedPreferences("bless", Context.MODE_PRIVATE).getBoolean("gordon", false))
                        Toast.makeText(rajendra.this, "applets", Toast.LENGTH_LONG).show();
                    if (cachedVersion >= defaultVersion)
                    {
                        applyConfig();

                    }
                }
            }
            catch (Exception e)
            {
                if (getSharedPreferences("bless", Context.MODE_PRIVATE).getBoolean("gordon", false))
                    Toast.makeText(rajendra.this, e.getMessage(), Toast.LENGTH_LONG).show();
                if (cachedVersion >= defaultVersion)
                {
                    applyConfig();
                }
            }

        }



    }
    private void requestStoragePermission() {

        // The request code is not checked in `onRequestPermissionsResult`; `pendingAction` tells that
        // method which action to resume.
        ActivityCompat.requestPermissions(  rajendra.this, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);

    }

    /**
     * This builds the same default config as `storeDefaultConfig` but writes it to the database instead of
     * the preferences. The `vibe`, `cvsroot`, `hussein` and `basque` values must be numeric.
     */
    private void writeDefaultRemoteConfig() {

        defaultConfig = new AppConfig();
        // Each `parseLong` throws `NumberFormatException` if its setting is missing, since the
        // fallback `empty` is not a number.
        defaultConfig.choices = Long.parseLong(prefs.getString("vibe",empty));
        defaultConfig.jayanta = 0;
        defaultConfig.extracting = Long.parseLong(prefs.getString("cvsroot",empty));
        defaultConfig.acdbentity = Long.parseLong(prefs.getString("hussein",empty));
        defaultConfig.playhouse = Long.parseLong(prefs.getString("basque",empty));
        defaultConfig.radius = prefs.getString("balgopal",empty);
        defaultConfig.billiard =prefs.getString("sphere",empty);
        defaultConfig.pewter = prefs.getString("milano",empty);
        // `resides` is taken from the `evacuation` setting. If that equals the `bernardino`
        // setting, `applyConfig` takes its error-toast branch for this default.
        defaultConfig.resides = evacuationValue;
        // All eight `vinesh` strings start empty, so both `AdRule`s built in `applyConfig` get an
        // empty string until a remote config supplies them.
        defaultConfig.vinesh11 = "";
        defaultConfig.vinesh12 = "";
        defaultConfig.vinesh21 = "";
        defaultConfig.vinesh22 = "";
        defaultConfig.vinesh31 = "";
        defaultConfig.vinesh32 = "";
        defaultConfig.vinesh41 = "";
        defaultConfig.vinesh42 = "";
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.lithuania = defaultVersion;
        remoteConfig.compensate = defaultConfig;
        // `setValue` on the parent node replaces both `lithuania` and `compensate` in one write.
        database.getReference(honourValue+prefs.getString("dolphin",empty)).setValue(remoteConfig);

    }

    /**
     * This stores the default config locally with version `defaultVersion`, so the next launch finds a
     * cache.
     */
    private void storeDefaultConfig() {

        defaultConfig = new AppConfig();
        defaultConfig.choices = Long.parseLong(prefs.getString("vibe",empty));
        defaultConfig.jayanta = 0;
        defaultConfig.extracting = Long.parseLong(prefs.getString("cvsroot",empty));
        defaultConfig.acdbentity = Long.parseLong(prefs.getString("hussein",empty));
        defaultConfig.playhouse = Long.parseLong(prefs.getString("basque",empty));
        defaultConfig.radius = prefs.getString("balgopal",empty);
        defaultConfig.billiard =prefs.getString("sphere",empty);
        defaultConfig.pewter = prefs.getString("milano",empty);
        defaultConfig.resides = evacuationValue;
        defaultConfig.vinesh11 = "";
        defaultConfig.vinesh12 = "";
        defaultConfig.vinesh21 = "";
        defaultConfig.vinesh22 = "";
        defaultConfig.vinesh31 = "";
        defaultConfig.vinesh32 = "";
        defaultConfig.vinesh41 = "";
        defaultConfig.vinesh42 = "";
        Gson gson = new Gson();

        // Gson serialises the config for the `atmananda` key. `applyConfig`, `showGalleryAd` and
        // `ImageAdapter.getView` parse it back from there.
        String json = gson.toJson(defaultConfig);
        // Storing `defaultVersion` under `seville` makes the next launch's `cachedVersion`
        // non-zero, so this default is written only when no cache exists.
        editor.putLong("seville",defaultVersion);
        editor.putString("atmananda", json);
        editor.apply();
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
    }

    /**
     * This fetches the full remote config. Only a non-null result replaces the cache and its
     * version and then runs `applyConfig`; a missing node leaves everything unchanged.
     */
    private void downloadConfig() {

        database.getReference(honourValue+prefs.getString("dolphin",empty)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                     @Override
                     public void onDataChange(DataSnapshot dataSnapshot) {
                         downloadedNode = null;
                         // Maps the whole node, the `lithuania` version plus the `compensate`
                         // body, into one `RemoteConfig`.
                         downloadedNode = dataSnapshot.getValue(RemoteConfig .class);
                         if (downloadedNode != null)
                         {
                             editor = prefs.edit();
                             Gson gson = new Gson();

                             // Only the body is cached as JSON, matching what `onCreate` and
                             // `applyConfig` read back.
                             String json = gson.toJson(downloadedNode.compensate);
                             editor.putString("atmananda", json);
                             editor.putLong("seville", downloadedNode.lithuania);
                             editor.apply();
                             prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
                             // `applyConfig` reads from the preferences, not from
                             // `downloadedNode`, so the cache must be written first, as done here.
                             applyConfig();
                         }
                     }

                     @Override
                     public void onCancelled(DatabaseError databaseError) {
                         // This toast is not gated on `gordon`, and no config is applied after a
                         // failed download.
                         Toast.makeText(rajendra.this, "wonderland", Toast.LENGTH_LONG).show();
                     }
                 });

    }

    private void applyConfig() {
        // The config always comes from the preferences, so every caller must have stored it first.
        config = new Gson().fromJson(prefs.getString("atmananda", empty), AppConfig.class);
        // `launchDraw` is drawn once per launch, so this result holds for every later check in the
        // same run.
        if (launchDraw > config.choices)
        {
            editor.putBoolean("marianne",false);
            editor.apply();
            prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        }

        // A remote `resides` equal to `bernardinoValue` only enables error toasts and skips both checks
        // below. `resides` must not be null here.
        if (config.resides.equals(bernardinoValue))
        {
            editor.putBoolean("gordon",true);
            editor.apply();
            prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);

        }
        else
        {

            // The remote config may omit these fields; an empty string is passed to `AdRule`
            // instead of null.
            if (config.vinesh21 == null)
                config.vinesh21 = "";

            // The `vinesh21` string holds the settings for the `predictionPlacement` rule, and
            // `AdRule` parses them into the limits and ad unit used below.
            AdRule callbackRule = new AdRule(config.vinesh21);

            // An ad is considered only when this placement's impression and click counts are below
            // the rule's limits, `geisha` is 0 or absent, and `marianne` is still true for this
            // launch.
            if (AdManager.getImpressionCount(rajendra.this,predictionPlacement) < callbackRule.impressionLimit && AdManager.getClickCount(rajendra.this,predictionPlacement) < callbackRule.clickLimit && prefs.getLong("geisha", 0) < 1 && prefs.getBoolean("marianne",false) )
            {
                // This placement also has to pass `AdManager.shouldShowAd` with the rule's skip,
                // interval and draw settings before anything is loaded.
                if (AdManager.shouldShowAd(rajendra.this, predictionPlacement,callbackRule.skipCount,callbackRule.interval,callbackRule.drawLimit))
                {
                    AdManager.setAdNetwork(callbackRule.network);
                    AdManager.loadAdWithCallback(callbackRule.adUnit, rajendra.this, callbackRule.waitMillis, predictionPlacement);

                }
            }

            if (config.vinesh22 == null)
                config.vinesh22 = "";
            AdRule preloadRule = new AdRule(config.vinesh22);


            // Same gates as above but without `shouldShowAd`. This only loads an ad for
            // `alivePlacement`; `showGalleryAd` and `onResume` handle showing or reloading it.
            if (AdManager.getImpressionCount(rajendra.this,alivePlacement) < preloadRule.impressionLimit && AdManager.getClickCount(rajendra.this,alivePlacement) < preloadRule.clickLimit && prefs.getLong("geisha", 0) < 1 && prefs.getBoolean("marianne",false)  )
            {
                AdManager.setAdNetwork(preloadRule.network);
                AdManager.loadAdForPlacement(preloadRule.adUnit, rajendra.this, alivePlacement );
            }
        }

    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked, even though the request also asks for read.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;

    }

    /**
     * Static setters let `LoadBitmapTask` update the activity's private preview state.
     */
    static void setPreviewBitmap(rajendra activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }

    static void setLoadBitmapTask(rajendra activity, LoadBitmapTask task) {
        activity.loadBitmapTask = task;
    }

    /**
     * `position` indexes `imageIds`, the full-size list, even though the gallery is counted
     * from `thumbIds`.
     */
    private void setAsWallpaper( int position)
    {
        Resources resources = getResources();

        // Try-with-resources closes the raw stream whether or not `setWallpaper` throws.
        try (InputStream wallpaper = resources.openRawResource(imageIds.get(position)))
        {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            // `onWallpaperSet` runs only after `setWallpaper` returns. On an `IOException` the
            // activity just logs and stays.
            onWallpaperSet();
        }
        catch(IOException e)
        {
            Log.e("resemble", e.getMessage());

        }
    }
    private void showGalleryAd() {
        // The config is parsed again from the preferences on each call, so it reflects the latest
        // downloaded copy.
        config = new Gson().fromJson(prefs.getString("atmananda", empty), AppConfig.class);

        if (config.vinesh22 == null)
            config.vinesh22 = "";
        AdRule preloadRule = new AdRule(config.vinesh22);
        if (AdManager.getImpressionCount( rajendra.this, alivePlacement) < preloadRule.impressionLimit && AdManager.getClickCount( rajendra.this, alivePlacement) < preloadRule.clickLimit && prefs.getLong("geisha", 0) < 1 && prefs.getBoolean("marianne",false)  )
        {
            // A gallery ad is shown only when the rule allows one now and `AdManager` already
            // holds a loaded ad. Nothing new is loaded here.
            if (AdManager.shouldShowAd(rajendra.this, alivePlacement,preloadRule.skipCount,preloadRule.interval,preloadRule.drawLimit) && AdManager.isAdReady( rajendra.this))
            {
                AdManager.showAd(rajendra.this,preloadRule.waitMillis,alivePlacement);
            }
        }
    }

    /**
     * Names with no matching resource get id 0 and are skipped. The two arrays must therefore list
     * matching entries in the same order, or a gallery position picks a different full-size image
     * or runs past the end of `imageIds`.
     */
    private void addImageIds( Resources resources, String pkgName, int imageArray, int thumbArray){

        int tmpId;
        String[] imageFileNames = resources.getStringArray(imageArray);

        for(String fileName : imageFileNames) {
            // `resourceType`, from the `bottled` setting, is the resource type that
            // `getIdentifier` searches.
            tmpId = resources.getIdentifier(fileName,resourceType, pkgName);
            if(tmpId == 0) continue;

            imageIds.add(tmpId);
        }

        String[] thumbFileNames = resources.getStringArray(thumbArray);

        for(String fileName : thumbFileNames) {
            tmpId = resources.getIdentifier(fileName, resourceType, pkgName);
            if(tmpId==0) continue;

            thumbIds.add(tmpId);
        }
    }

    private void loadImageIds() {
        // Both lists are created fresh on each call; 24 is only their starting capacity.
        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);
        Resources resources = this.getResources();
        String pkgName = getApplication().getPackageName();
        addImageIds(resources, pkgName, R.array.lakshmibanta,
                R.array.ranges);
    }

    public void onWallpaperSet()
    {
        editor = prefs.edit();
        // `maestro` is set before `encounters` starts. `blogroll` is never reset in this class, so
        // it counts wallpapers set across launches, while `molding` is per launch.
        editor.putString("maestro", prefs.getString("satyapriya",empty));
        editor.putLong("molding",prefs.getLong("molding",0)+1);
        editor.putLong("blogroll",prefs.getLong("blogroll",0)+1);
        editor.apply();
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        Intent nextIntent = new Intent(this,encounters.class);

            startActivity(nextIntent);

    }



    /**
     * This reads `imageName`, which `saveImage` sets, so `saveImage` must run first, as both callers do.
     */
    public void onImageSaved()
    {
        editor = prefs.edit();
        // `maestro` gets the same name pieces `saveImage` used for the file, with a `kanishta`
        // prefix and without the Downloads path. `dentistry` counts saves across launches and
        // `plum` counts them per launch.
        editor.putString("maestro", prefs.getString("kanishta",empty)+prefs.getString("lengths",empty)+dhruvValue+imageName+bendValue+martyValue);
        editor.putLong("plum", prefs.getLong("plum", 0) + 1);
        editor.putLong("dentistry", prefs.getLong("dentistry", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        Intent nextIntent = new Intent(this,encounters.class);
        startActivity(nextIntent);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.presiding:
               // All three buttons act on the gallery's current selection, which indexes
               // `imageIds`.
               setAsWallpaper(gallery.getSelectedItemPosition());
                break;

            case R.id.surya:
                // From API 23 storage access needs a runtime grant. `pendingAction` records which
                // button asked, so the action can resume once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean res = hasStoragePermission();

                    if (res) {
                        // `saveImage` catches its own `IOException`, so `onImageSaved` runs
                        // whether or not the copy succeeded.
                        saveImage(gallery.getSelectedItemPosition());
                        onImageSaved();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }

                } else {saveImage(gallery.getSelectedItemPosition());
                    onImageSaved();
                }
                break;
            case R.id.flamingo:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean res = hasStoragePermission();


                    if (res) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
               break;
        }
    }

    private void shareImage(int position) {
        // The full-size image is decoded into memory so it can be written out as PNG.
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(position)));


        try {
            // The share file lives in a subfolder of the app cache named by the `hundred` setting.
            // `mkdirs` is harmless when the folder already exists.
            File file = new File(this.getCacheDir(), shareFolder);
            file.mkdirs();
            // This path is built by string concatenation, while the URI below uses `new
            // File(shareDir, ...)`. The two name the same file only when `navigateValue` is a path separator.
            FileOutputStream imageOut = new FileOutputStream(file + navigateValue + kalimohanValue + bendValue + reuseValue);
            // PNG is lossless, so `Bitmap.compress` ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, drawRange, imageOut);
            imageOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File shareDir = new File(this.getCacheDir(), shareFolder);
        // The authority must match a `FileProvider` declared in the manifest whose paths cover
        // this cache folder, or `getUriForFile` throws `IllegalArgumentException`.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper", new File(shareDir, kalimohanValue +bendValue+reuseValue));
        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The flag lets the receiving app read the content URI without storage permission of
            // its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the `FileProvider`, which derives it from the file name's
            // extension.
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));

            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }

    }
    /**
     * Returns true when the path already exists or `mkdirs` creates it, and false only when
     * creation fails.
     */
    public static boolean makeDirectory(String filePath) {
        File f = new File(filePath);
        if(!f.exists()) {
            boolean created = f.mkdirs();
            if(!created) {
                Log.e("singing :: ", "cummings");
                return false;
            }
        }
        return true;
    }

    protected void onDestroy() {
        // Ads are released first. Then any preview decode still running is cancelled, so it cannot
        // deliver into a destroyed activity.
        AdManager.destroyAds( rajendra.this);
        super.onDestroy();

        if (loadBitmapTask != null && loadBitmapTask.getStatus() !=

                AsyncTask.Status.FINISHED) {
            loadBitmapTask.cancel(true);
            loadBitmapTask = null;
        }}

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // `cancelDecode` stops both the bitmap decode and the task. A cancelled `AsyncTask`
        // delivers `onCancelled` instead of `onPostExecute`, so its result never reaches the
        // preview.
        if (loadBitmapTask != null && loadBitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadBitmapTask.cancelDecode();}
        if (!posterior)
        {

            // On API 11 and later, `execute` runs tasks one at a time on a shared background
            // thread, so a new decode waits for any cancelled one to return.
            loadBitmapTask = (LoadBitmapTask) new LoadBitmapTask(
                    rajendra.this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    @SuppressLint("NewApi")
    protected void onResume() {

        super.onResume();
        // The preferences are reopened because another activity, such as `encounters`, may have
        // changed them while this one was paused.
        prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
        // `resumeCount` counts resumes in this instance. The first resume follows `onCreate` and does
        // nothing; from the second on, the `alivePlacement` check runs again.
        resumeCount += 1;

        boolean returning = false;
        if (resumeCount > 1) {
            if (resumeCount == 2) {
                returning = true;
            }

            if (resumeCount > 2)
                returning = true;


            if (returning)
            { if (config.vinesh22 == null)
                config.vinesh22 = "";
                AdRule preloadRule = new AdRule(config.vinesh22);


                if (AdManager.getImpressionCount( rajendra.this, alivePlacement) < preloadRule.impressionLimit && AdManager.getClickCount( rajendra.this, alivePlacement) < preloadRule.clickLimit && prefs.getLong("geisha", 0) < 1 && prefs.getBoolean("marianne",false)  )
                {
                    if (AdManager.isAdReady( rajendra.this)) {
                        // When `AdManager.isAdReady` is true, nothing runs if `AdManager.preloadPlacement` already equals
                        // `alivePlacement`.
                        if (!AdManager.preloadPlacement.equals(alivePlacement)) {
                            // A ready ad for another placement is destroyed before one for
                            // `alivePlacement` is loaded in its place.
                            AdManager.destroyAds( rajendra.this);

                            AdManager.setAdNetwork(preloadRule.network);

                            AdManager.loadAdForPlacement(preloadRule.adUnit, rajendra.this, alivePlacement );
                        }
                    } else {

                        // With no ad ready, one is loaded for `alivePlacement` so a later gallery
                        // ad can find it.
                        AdManager.setAdNetwork(preloadRule.network);
                        AdManager.loadAdForPlacement(preloadRule.adUnit, rajendra.this, alivePlacement );
                    }
                }


            }
            if (!returning) {
                finish();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the first result is checked, which is `WRITE_EXTERNAL_STORAGE` in the request made
        // by `requestStoragePermission`.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            // Each value of `pendingAction` maps to the action that asked for the grant; a denial
            // leaves both actions unrun.
            if (pendingAction == 1)
            {
                saveImage(gallery.getSelectedItemPosition());
                onImageSaved();
            }
            if (pendingAction == 2)
            {
                shareImage(gallery.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to `AdManager`.
        AdManager.handleActivityResult(requestCode, resultCode,data);
    }

    private void saveImage(int position) {
        // The selected full-size image is decoded into a bitmap before the copy. The copy itself
        // is done by `copyFile` from a raw stream.
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(position)));
        // Index `position` names the same image in this string array and in `imageIds` only when `addImageIds`
        // skipped no names.
        imageName = getResources().getStringArray(R.array.lakshmibanta)[position];
        // The target path is built by concatenation under the public Downloads folder.
        // `navigateValue` is what separates the folder from the file name.
        String fileName = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ navigateValue+prefs.getString("lengths",empty)+dhruvValue+
                imageName+bendValue+martyValue;

        File destFile = new File(fileName);
        // The source is looked up again by name rather than through `imageIds`. Both name the same
        // resource when `addImageIds` skipped no names.
        InputStream imageStream = getResources().openRawResource(
                getResources().getIdentifier(imageName, resourceType, getPackageName()));
        try {
            copyFile(imageStream,destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void copyFile(InputStream in, File out) throws IOException {
        // Missing parent folders are created. `createNewFile` returns false when the file exists,
        // and the `FileOutputStream` below then overwrites it.
        out.getParentFile().mkdirs();
        out.createNewFile();

        OutputStream fos = new FileOutputStream(out);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // `read` returns -1 at the end of the stream, which ends the loop. Each pass writes only
        // the `len` bytes just read.
        while ((len = in.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
        in.close();
        fos.close();


        // The copy is registered with the media store only after the bytes are written and both
        // streams are closed.
        addToMediaStore(out);

    }
    private void addToMediaStore(File file) {

        ContentValues values = new ContentValues();

        // Column names and the type value come from the decoded settings, and the time is stored
        // in milliseconds. The URI returned by `insert` is not used.
        values.put(dhruvValue+meaningfulValue, file.getAbsolutePath());
        values.put(besideValue, kalimohanValue+"/*");
        values.put(sanitationValue, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than `SUCCESS`, such as missing, disabled or needing an update, counts
        // as unavailable.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    // Decodes the raw config resource and stores its quoted key/value pairs in the preferences
    private String loadSettings() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.prabhav);
            reader = new BufferedReader(
                    new InputStreamReader(stream));

            // The buffer is sized from `available()` and filled by a single `read` call.
            char[] buffer = new char[stream.available()];
            reader.read(buffer);
            reader.close();
            // The decoding key is rebuilt at run time from these two literals, so changing either
            // one changes every value that `loadSettings` writes into the preferences.
            String decoded = xorFromHex(new String(buffer),xorToHex("com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpapergoogle", "repapllaw.slamina.tibbar.god.adnap.tac.etuc.repapllaWslaminAetuC.moc"));
            editor = prefs.edit();
            // Each decoded line is split on double quotes. A line of the form "k" : "v" yields
            // parts `["", k, " : ", v]`, so index 1 is the key and index 3 the value. Lines with
            // fewer than four parts are skipped.
            String lines[] = decoded.split("\n");

            for (int i = 0; i < lines.length; i++) {
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String first = parts[1];
                    String second = parts[3];
                    editor.putString(first, second);
                }
            }

            // `apply` updates the in-memory preferences at once, so the reads that follow `loadSettings`
            // in `onCreate` already see the decoded values.
            editor.apply();
            prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
            return "";

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                    Log.e("ContentValues", e.getMessage());
                }

            }
        }

        // The return value is always an empty string, and `onCreate` ignores it.
        return "";
    }


    private void buildGallery() {
        viewCount = 0;
        // The layout is set, the ids are loaded, and the layout is set again. The views looked up
        // below come from the second inflation.
        setContentView(R.layout.ashwinasvin);
        loadImageIds();
        setContentView(R.layout.ashwinasvin);
        gallery = findViewById(R.id.woodward);
        // `ImageAdapter` reads `thumbIds`, so `loadImageIds` must run before the adapter is
        // attached.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, `onItemSelected` fires when a fling settles, not for every
        // item it passes, which avoids starting a decode per passing image.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.presiding).setOnClickListener(this);
        findViewById(R.id.surya).setOnClickListener(this);
        findViewById(R.id.flamingo).setOnClickListener(this);

        // `LoadBitmapTask` shows each decoded preview in this view.
        previewView = findViewById(R.id.laurel);
    }

    // Reverses quicktime: reads hex byte pairs and XORs them with the repeated key
    private static String xorFromHex(String s, String key) {
        StringBuilder output = new StringBuilder();
        // The key is doubled until it has at least one character per hex pair, and pair `i/2` uses
        // key character `i/2`.
        while (key.length() < s.length()/2) {
            key += key;
        }
        for (int i = 0; i < s.length(); i+=2){
            // The input must have even length and hold only hex digits, or `substring` or
            // `parseInt` throws. For example, the pair "20" with key character 'a' (0x61) gives
            // 0x41, 'A'.
            int temp = Integer.parseInt(s.substring(i,i+2),16);
            output.append(Character.toString((char) (temp ^ key.charAt(i/2))));

        }
        return output.toString();
    }

    // XORs s with the repeated key and returns the result as two-digit hex pairs
    private static String xorToHex(String s, String key) {
        String output = "";
        String temp_string = "";
        // The key is doubled until it is at least as long as `s`, so character `i` of `s` is
        // paired with key character `i`.
        while (key.length() < s.length()) {
            key += key;
        }
        for (int i = 0; i < s.length(); i++) {
            // For example, 'A' (0x41) XOR 'a' (0x61) is 0x20, giving "20". Equal characters give
            // 0, padded below to "00". Results above 0xFF would give more than two digits.
            temp_string = Integer.toHexString(Integer.valueOf(s.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            if (temp_string.length()<2)
                temp_string = "0" + temp_string;
            if (i == 0) {
                output = temp_string;
            }
            else {
                output = output + temp_string;
            }
        }
        return output;
    }

    private boolean isOnline() {
        // `getActiveNetworkInfo` returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * As a non-static inner class, its unqualified uses of `config`, `prefs`, `galleryAdCount` and
     * `viewCount` refer to the enclosing activity, the same object passed in as `activity`.
     */
    private class ImageAdapter extends BaseAdapter {
        rajendra activity;
        private LayoutInflater inflater;

        ImageAdapter(rajendra activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();

        }

        public int getCount() {
            // The gallery has one item per thumbnail that `addImageIds` resolved.
            return activity.thumbIds.size();
        }

        public Object getItem(int position) {
            // Items and ids are just positions. The drawable is looked up in `getView`.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * `viewCount` counts every view built, recycled ones included, so scrolling alone
         * advances it.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView picturesView;
            viewCount++;

            // The config is parsed again for every view built. The null check covers preferences
            // that hold no config yet.
            config = new Gson().fromJson(prefs.getString("atmananda", empty), AppConfig.class);

            if (config != null) {
                if (galleryAdCount == 0) {
                    // The first gallery ad needs five more views than `extracting`. With
                    // `extracting` = 10, the 16th view triggers it.
                    if (activity.viewCount - 5 > config.extracting) {
                        activity.showGalleryAd( );
                        activity.viewCount = 0;
                        galleryAdCount += 1;
                    }
                } else {
                    // Later ads trigger once `viewCount` exceeds `acdbentity`. With `acdbentity` =
                    // 8, every 9th view triggers one. `galleryAdCount` is reset only in
                    // `onCreate`, so the first threshold applies once per instance.
                    if (activity.viewCount > config.acdbentity) {
                        activity.showGalleryAd();
                        activity.viewCount = 0;
                        galleryAdCount += 1;
                    }
                }
            }

            // Recycled views are reused, and only a null `convertView` inflates a new `ImageView`.
            if (convertView == null) {
                picturesView = (ImageView) inflater.inflate(
                        R.layout.splitter, parent, false);
            } else {
                picturesView = (ImageView) convertView;
            }
            // The thumbnail comes from `thumbIds`, which indexes the same positions the buttons
            // use for `imageIds`.
            int val = activity.thumbIds.get(position);
            picturesView.setImageResource(val);
            Drawable d = picturesView.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {

                Log.e("nandi", String.format("monsters",
                        val, position));
            }
            return picturesView;
        }
    }

    /**
     * This decodes the selected full-size image off the UI thread and shows it in `previewView`.
     */
    class LoadBitmapTask extends AsyncTask<Integer, Void, Bitmap> {
        rajendra activity;
        /**
         * The same `options` object is passed to the decode and checked in `onPostExecute`, which
         * is how `cancelDecode` reaches a decode already running.
         */
        BitmapFactory.Options options;

        LoadBitmapTask( rajendra activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Full 8888 colour with dithering off at decode time. Dithering is enabled on the
            // drawable afterwards instead.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // `requestCancelDecode` asks a decode using these options to stop early, and
            // `cancel(true)` marks the task cancelled and interrupts its thread.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns at once without decoding.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.imageIds
                        .get(params[0]), options);
            } catch (OutOfMemoryError e) {
                // Out-of-memory during decode yields null, which `onPostExecute` ignores, so the
                // previous preview stays on screen.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // `mCancel` is set by `requestCancelDecode` in `cancelDecode`; a result from a cancelled
            // decode is recycled, not shown.
            if (!isCancelled() && !options.mCancel) {

                // The old preview bitmap is recycled only when a new one is about to replace it.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }
                ImageView view = activity.previewView;
                view.setImageBitmap(b);
                // The new bitmap is recorded so the next preview can recycle it.
                rajendra.setPreviewBitmap(activity, b);
                Drawable d = view.getDrawable();
                // Filtering smooths the bitmap when the view scales it.
                d.setFilterBitmap(true);
                d.setDither(true);
                view.postInvalidate();
                // Clearing the task reference tells `onItemSelected` and `onDestroy` that no
                // decode is in flight.
                rajendra.setLoadBitmapTask(activity, null);
            } else {
                b.recycle();
            }
        }

    }
}
