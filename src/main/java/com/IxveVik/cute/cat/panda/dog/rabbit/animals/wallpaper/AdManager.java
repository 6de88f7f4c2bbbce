/*
 * Wraps three interstitial ad SDKs behind static methods and picks one by comparing adNetwork with
 * network keys that init reads from the "bless" SharedPreferences. There are two sets of slots.
 * loadAdForPlacement preloads into the primary instances, which showAd later displays.
 * loadAdWithCallback loads into the Alt instances and shows them from the load callback.
 * Impressions and clicks or finished Unity plays are counted per day under "frontpage" and "damon"
 * keys, once per placement tag and once per shared total tag. All state is static and shared, so
 * init and setAdNetwork must run before any load, and listeners read whatever prefs, placements
 * and activities the latest call left behind.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one copy of this state serves all activities in the process.
 */
public class AdManager {

    /**
     * Set only by showAd and compared with hostActivity by class name to decide whether the
     * preloaded ad belongs to the caller.
     */
    private static Activity startingActivity;
    /**
     * Application context captured in showAd; isAdReady and showLoadedAd toast through it, so it
     * is null until showAd has run once.
     */
    private static Context appContext;
    /**
     * Primary AdMob slot, filled by loadAdForPlacement and shown by showLoadedAd when
     * fromLoadCallback is false.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * AdMob slot filled by loadAdWithCallback and shown from its own onAdLoaded through
     * showAdAfterLoad.
     */
    private static InterstitialAd admobInterstitialAlt;
    /**
     * Primary Facebook slot, the counterpart of admobInterstitial.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Facebook slot of loadAdWithCallback, shown directly by its listener once loaded.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;

    /**
     * Request code for the vidyadhara startActivityForResult calls, matched again in
     * handleActivityResult.
     */
    private static int adRequestCode;
    /**
     * Counts load requests since init; isAdReady answers false while it is zero.
     */
    private static int loadCount;
    /**
     * Activity of the latest load request; listeners refresh prefs from it, Unity ads are shown on
     * it, and showAd requires the caller to match its class name.
     */
    private static Activity hostActivity;
    /**
     * Handle to the "bless" file, reassigned by most entry points; every reassignment uses the
     * same file name, so listeners see the same data whichever handle they hold.
     */
    private static SharedPreferences prefs;
    /**
     * Context of the latest load, used for load-time toasts and for the vidyadhara intent in
     * showAdAfterLoad.
     */
    private static Context context;
    /**
     * Rebuilt for each AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * Chooses which slot showLoadedAd uses: true for the Alt instances and unityPlacement, false
     * for the primary ones and unityPreloadPlacement.
     */
    private static boolean fromLoadCallback;
    /**
     * Network keys read in init. If two of them are equal, the earlier branch wins, in the order
     * AdMob, Facebook, Unity.
     */
    private static String facebookKey;
    private static String admobKey;
    private static String adNetwork;
    private static String empty;
    /**
     * Appended to AdMob error codes and to some logged messages.
     */
    private static String errorSuffix;
    /**
     * Fallback text for the "attitude" preference when adRequestCode is parsed.
     */
    private static String attitudeDefault;
    private static String unityKey;

    /**
     * Halves of a Unity key written as gameId#placement, set by loadAdWithCallback; both stay ""
     * when the key does not split into two parts.
     */
    public static String unityPlacement = "";
    public static String unityGameId = "";
    /**
     * The same halves for loadAdForPlacement, which showLoadedAd and isAdReady use on the primary
     * path.
     */
    public static String unityPreloadPlacement = "";
    public static String unityPreloadGameId = "";

    /**
     * Tag of the latest show call, used to build the "frontpage" impression key.
     */
    public static String placementTag;
    /**
     * Removed from java.sql.Date text; it is null until init, so day-stamped keys cannot be built
     * before init runs.
     */
    private static String dateSeparator;


    /**
     * Placement of the latest loadAdWithCallback. The listeners read it when they fire, not when
     * the load started, and the Unity listeners of both loaders use it.
     */
    public static String currentPlacement;
    public static String lastPlacement;
    /**
     * Placement of the latest loadAdForPlacement, used by that method's AdMob and Facebook click
     * counters.
     */
    public static String preloadPlacement;

    /**
     * Lowercases the name, so it matches a stored key only if that key is lowercase too; a null
     * argument throws NullPointerException.
     */
    public static void setAdNetwork(String adNet) {
        adNetwork = adNet.toLowerCase();
    }

    /**
     * Runs its body once. facebookKey turns non-null on the first run, because getString with a
     * non-null default never returns null, so later calls with another activity change nothing.
     */
    public static void init(Activity mainActivity) {
        if (facebookKey == null) {
            prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("nina", empty);
            attitudeDefault = prefs.getString("nitrogen", empty);
            facebookKey = prefs.getString("brian", empty);
            admobKey = prefs.getString("elemental", empty);
            unityKey = prefs.getString("majesty", empty);
            // If neither "attitude" nor the "nitrogen" fallback holds an integer,
            // NumberFormatException escapes init, since nothing here catches it.
            adRequestCode = Integer.parseInt(prefs.getString("attitude", attitudeDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's count of show calls for placementTag, or 0 if none were recorded today; the
     * parameter shadows the static field of the same name.
     */
    public static long getImpressionCount(Activity mainActivity, String placementTag) {
        // java.sql.Date prints yyyy-mm-dd in the default time zone, so dropping the dashes gives
        // an eight-digit local day stamp, and the count starts again at local midnight. For tag
        // "home" the key is "frontpage", then the digits, then "home".
        String key = "frontpage" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + placementTag;
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same day-stamped scheme as getImpressionCount, read from the "damon" counters that the ad
     * listeners increment on clicks and on finished Unity plays.
     */
    public static long getClickCount(Activity mainActivity, String placementTag) {
        String key = "damon" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + placementTag;
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Increments the "punjab" counter before deciding, so every call counts whether or not it
     * returns true. With skipCount 2 and interval 3, calls 1 and 2 return false, call
     * 3 gives 3-2-1 = 0 and returns true, and calls 6, 9 and so on return true after that. A zero
     * interval throws ArithmeticException, and a null Long argument throws NullPointerException on
     * unboxing.
     */
    public static Boolean shouldShowAd(Activity mainActivity, String placement, Long skipCount, Long interval, Long drawLimit) {
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String callCountKey = "punjab" + placement;
        // This per-placement call counter is never reset by this class, so it keeps growing across
        // days.
        Long callCount = prefs.getLong(callCountKey, 0);
        callCount++;
        editor.putLong(callCountKey, callCount);
        // apply writes to disk later but updates the in-memory map at once, so an immediate second
        // call already sees the new count.
        editor.apply();
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        // This counter is only read here, never written in this class. Once it reaches
        // drawLimit no further ad is allowed, whatever callCount is.
        Long draw = prefs.getLong("click" + placement, 0);
        Long sinceFirst = callCount - skipCount - 1;
        // sinceFirst is negative while callCount is at most skipCount, and Java's % can yield 0
        // for negatives. For example, skipCount 5, interval 3 and callCount 3 give -3 % 3 == 0, so
        // the callCount > skipCount test is what keeps early calls out. With drawLimit 0 the
        // result is always false, because draw starts at 0.
        if (callCount > skipCount && sinceFirst % interval == 0 && draw < drawLimit) {
            return true;
        }
        return false;
    }

    /**
     * Loads into the Alt slot of the active network and shows it as soon as it loads. AdMob goes
     * through showAdAfterLoad with waitMillis and the placement. Facebook and Unity show straight
     * from their listeners, so on those paths waitMillis is ignored and no impression is counted.
     */
    public static void loadAdWithCallback(final String key, final Activity mainActivity, final Long waitMillis, final String placement) {
        // Assigned outside the try so the catch block can read the "gordon" flag; a null activity
        // throws here uncaught.
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        try {
            hostActivity = mainActivity;
            context = mainActivity;
            currentPlacement = placement;
            lastPlacement = placement;
            // Counted before the network is checked, so a request that later fails still makes
            // loadCount non-zero.
            loadCount++;
            // A null adNetwork throws NullPointerException here, which the catch below reports.
            if (adNetwork.equals(admobKey)) {
                admobInterstitialAlt = new InterstitialAd(mainActivity);
                admobInterstitialAlt.setAdUnitId(key);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitialAlt != null) {
                            // Passes hostActivity, the activity of the most recent load, rather
                            // than the one given to this call.
                            showAdAfterLoad(hostActivity, waitMillis, placement);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // The "gordon" flag, off by default, turns on user-visible toasts for
                        // errors.
                        if (prefs.getBoolean("gordon", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Counts the click under currentPlacement and under the total tag stored
                        // as "weezer", in one apply. If both tags are equal, both reads see the
                        // old value before apply, so that key grows by one, not two.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                        editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                        String totalTag = prefs.getString("weezer", empty);
                        String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                        editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                        editor.apply();
                        // Refreshes the handle from hostActivity; the file is the same, so later
                        // reads see the value just applied.
                        prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebookKey)) {
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(mainActivity, key);
                facebookInterstitialAlt.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("gordon", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialAlt != null) {
                            // Shows directly instead of calling showAdAfterLoad, so this path
                            // neither counts an impression nor writes "thinking".
                            facebookInterstitialAlt.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Facebook reports clicks here, while the AdMob listener counts when the
                        // user leaves the app; both feed the same "damon" keys.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                        editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                        String totalTag = prefs.getString("weezer", empty);
                        String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                        editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Code to be executed when the impression is recorded
                        // for an ad.
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Called when an interstitial has started displaying
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Called when an interstitial has been dismissed.
                    }
                });
                facebookInterstitialAlt.loadAd();
            }
            else if (adNetwork.equals(unityKey)) {
                // A key with no '#', or with two, does not give two parts. A key ending in '#'
                // gives one part, since split drops trailing empty strings. Those cases take the
                // "loknath" branch below.
                String[] placementArray = key.split("#");
                unityPlacement = "";
                unityGameId = "";
                if (placementArray.length == 2) {
                    unityGameId = placementArray[0];
                    unityPlacement = placementArray[1];
                    // Initializes only while the placement is not ready; if it is already ready,
                    // nothing is shown on this path, because only the listener passed here calls
                    // show.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The "gordon" flag is also passed as the SDK's test-mode argument.
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String rewardedVideoId) {
                                // The SDK reports each placement that becomes ready; only the one
                                // from the latest loadAdWithCallback is shown, read from the
                                // static field when the callback fires.
                                if (rewardedVideoId.equals(unityPlacement)) {
                                    UnityAds.show(hostActivity, unityPlacement);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String rewardedVideoId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String rewardedVideoId, UnityAds.FinishState result) {
                                // Both COMPLETED and ERROR add to the "damon" counters, while
                                // SKIPPED adds nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                                    editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                                    String totalTag = prefs.getString("weezer", empty);
                                    String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                                    editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // do nothing
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                                    editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                                    String totalTag = prefs.getString("weezer", empty);
                                    String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                                    editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("gordon", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("gordon", false));
                    }
                } else {
                    // Reached for a malformed Unity key, not for an unknown network; an unknown
                    // network falls through all branches silently.
                    if (prefs.getBoolean("gordon", false)) {
                        Toast.makeText(context, prefs.getString("loknath", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from the SDK calls or from missing setup ends here; it is printed, and
            // toasted when "gordon" is set.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads into the primary slots without showing anything. showAd later shows the ad through
     * showLoadedAd with fromLoadCallback false. preloadPlacement, not currentPlacement, tags the
     * clicks recorded by the AdMob and Facebook listeners here.
     */
    public static void loadAdForPlacement(final String key, final Activity mainActivity, final String placement) {
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        try {
            hostActivity = mainActivity;
            context = mainActivity;
            preloadPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            if (adNetwork.equals(admobKey)) {
                admobInterstitial = new InterstitialAd(mainActivity);
                admobInterstitial.setAdUnitId(key);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Nothing is shown on load; isAdReady polls isLoaded on this instance instead.
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("enable", errorCode + errorSuffix);
                        if (prefs.getBoolean("gordon", false)) {
                            Toast.makeText(context, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        // Tagged with preloadPlacement as it is when the click happens, so a newer
                        // preload moves clicks on an older ad to its tag.
                        String placementClickKey = "damon" + today.replace(dateSeparator, empty) + preloadPlacement;
                        editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                        String totalTag = prefs.getString("weezer", empty);
                        String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                        editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adNetwork.equals(facebookKey)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(mainActivity, key);
                facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("enable", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("gordon", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String placementClickKey = "damon" + today.replace(dateSeparator, empty) + preloadPlacement;
                        editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                        String totalTag = prefs.getString("weezer", empty);
                        String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                        editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Code to be executed when the impression is recorded
                        // for an ad.
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Called when an interstitial has started displaying
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Called when an interstitial has been dismissed.
                    }
                });
                facebookInterstitial.loadAd();
            } else if (adNetwork.equals(unityKey)) {
                unityPreloadPlacement = "";
                unityPreloadGameId = "";
                // Same gameId#placement format as in loadAdWithCallback; the preload fields are
                // cleared first, so a malformed key leaves "" behind for isAdReady and
                // showLoadedAd.
                String[] placementArray = key.split("#");
                if (placementArray.length == 2) {
                    unityPreloadGameId = placementArray[0];
                    unityPreloadPlacement = placementArray[1];
                    if (!UnityAds.isReady(unityPreloadPlacement)) {
                        UnityAds.initialize(hostActivity, unityPreloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String rewardedVideoId) {
                            }
                            @Override
                            public void onUnityAdsStart(String rewardedVideoId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String rewardedVideoId, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    // These Unity plays are counted under currentPlacement, the
                                    // tag of the latest loadAdWithCallback, not under
                                    // preloadPlacement.
                                    String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                                    editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                                    String totalTag = prefs.getString("weezer", empty);
                                    String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                                    editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // do nothing
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String placementClickKey = "damon" + today.replace(dateSeparator, empty) + currentPlacement;
                                    editor.putLong(placementClickKey, 1 + prefs.getLong(placementClickKey, 0));
                                    String totalTag = prefs.getString("weezer", empty);
                                    String totalClickKey = "damon" + today.replace(dateSeparator, empty) + totalTag;
                                    editor.putLong(totalClickKey, 1 + prefs.getLong(totalClickKey, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("gordon", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("gordon", false));
                    }
                }
            } else {
                if (prefs.getBoolean("gordon", false)) {
                    // Reads the message through context, which points at the same "bless" file as
                    // prefs.
                    Toast.makeText(context, context.getSharedPreferences("bless", Context.MODE_PRIVATE).getString("loknath", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("enable", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the primary slot can be shown to this activity. The answer is false with no
     * load yet, a null argument, a different activity class, a missing or unloaded instance, or an
     * unknown network.
     */
    public static boolean isAdReady(final Activity mainActivity) {
        if (hostActivity == null) {
            return false;
        }
        if (mainActivity == null) {
            return false;
        }
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        // Compares local class names, so a new instance of the same activity class still counts as
        // the host.
        if (!hostActivity.getLocalClassName().equals(mainActivity.getLocalClassName())) {
            // return false if hostActivity is different than mainActivity
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            } else {
                if (adNetwork.equals(admobKey)) {
                    if (admobInterstitial == null) {
                        return false;
                    }
                    return admobInterstitial.isLoaded();
                } else if (adNetwork.equals(facebookKey)) {
                    if (facebookInterstitial == null) {
                        return false;
                    }
                    return facebookInterstitial.isAdLoaded();
                } else if (adNetwork.equals(unityKey)) {
                    // Asks the SDK about the preload placement, which is "" after a malformed key.
                    return UnityAds.isReady(unityPreloadPlacement);
                } else {
                    if (prefs.getBoolean("gordon", false)) {
                        // appContext is set only by showAd, so before the first showAd this toast
                        // has no context.
                        Toast.makeText(appContext, prefs.getString("loknath", empty), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("enable", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Counts one impression for tag and one for the total tag, then shows the primary slot at once
     * or after vidyadhara returns. The count happens before any show attempt, so it rises even
     * when the slot holds no loaded ad.
     */
    public static void showAd(final Activity mainActivity, final long waitMillis, final String tag) {
        // Set first so that a later handleActivityResult shows the primary slot; a showAdAfterLoad
        // in between would flip it back.
        fromLoadCallback = false;
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        try {
            startingActivity = mainActivity;
            appContext = mainActivity.getApplicationContext();
            // With no load yet, hostActivity is null and this throws; the catch only logs it.
            if (!hostActivity.getLocalClassName().equals(startingActivity.getLocalClassName())) {
                // nothing is shown if hostActivity is different than mainActivity
                if (prefs.getBoolean("gordon", false)) {
                    Toast.makeText(appContext, prefs.getString("brit", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            placementTag = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            // For tag "home" the key is "frontpage", then today's eight digits, then "home", the
            // same key getImpressionCount reads.
            String placementImpressionKey = "frontpage" + today.replace(dateSeparator, empty) + placementTag;
            editor.putLong(placementImpressionKey, 1 + prefs.getLong(placementImpressionKey, 0));
            String totalTag = prefs.getString("weezer", empty);
            String totalImpressionKey = "frontpage" + today.replace(dateSeparator, empty) + totalTag;
            editor.putLong(totalImpressionKey, 1 + prefs.getLong(totalImpressionKey, 0));
            editor.apply();
            prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
            // A non-zero waitMillis first opens vidyadhara for a result. The ad is then shown only
            // after the host activity forwards a RESULT_OK result to handleActivityResult with
            // adRequestCode.
            if (waitMillis != 0) {
                Intent adIntent = new Intent(appContext, vidyadhara.class);
                // The wait in milliseconds travels as "tenacious" and the stored "abide" string as
                // "abide".
                adIntent.putExtra("tenacious", waitMillis);
                adIntent.putExtra("abide", prefs.getString("abide", empty));
                startingActivity.startActivityForResult(adIntent, adRequestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("enable", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Alt-slot counterpart of showAd, called from the AdMob load listener. It counts impressions
     * the same way but skips the activity check, and it starts vidyadhara from hostActivity using
     * context.
     */
    public static void showAdAfterLoad(final Activity mainActivity, final long waitMillis, final String tag) {
        fromLoadCallback = true;
        prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
        try {
            placementTag = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            String placementImpressionKey = "frontpage" + today.replace(dateSeparator, empty) + placementTag;
            editor.putLong(placementImpressionKey, 1 + prefs.getLong(placementImpressionKey, 0));
            String totalTag = prefs.getString("weezer", empty);
            String totalImpressionKey = "frontpage" + today.replace(dateSeparator, empty) + totalTag;
            editor.putLong(totalImpressionKey, 1 + prefs.getLong(totalImpressionKey, 0));
            editor.apply();
            prefs = mainActivity.getSharedPreferences("bless", Context.MODE_PRIVATE);
            if (waitMillis != 0) {
                // Stores the "greenhouse" value under "thinking" before the wait screen;
                // showLoadedAd overwrites it with the "chancellor" value if an OK result arrives.
                prefs.edit().putString("thinking", prefs.getString("greenhouse", empty)).apply();
                Intent adIntent = new Intent(context, vidyadhara.class);
                adIntent.putExtra("tenacious", waitMillis);
                adIntent.putExtra("abide", prefs.getString("abide", empty));
                hostActivity.startActivityForResult(adIntent, adRequestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Unlike the other catch blocks, nothing is logged here.
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the instances of the active network. AdMob slots are dropped by nulling the fields.
     * Facebook instances get destroy, but their fields keep the references. Unity is left alone.
     */
    public static void destroyAds(Activity mainActivity) {
        try {
            // Before setAdNetwork this does nothing.
            if (adNetwork != null) {
                if (adNetwork.equals(admobKey)) {
                    if (admobInterstitial != null) { admobInterstitial = null; }
                    if (admobInterstitialAlt != null) { admobInterstitialAlt = null; }
                } else if (adNetwork.equals(facebookKey)) {
                    if (facebookInterstitial != null) { facebookInterstitial.destroy(); }
                    if (facebookInterstitialAlt != null) { facebookInterstitialAlt.destroy(); }
                } else if (adNetwork.equals(unityKey)) {
                    // Unity ads are left as they are
                } else {
                    if (prefs.getBoolean("gordon", false)) {
                        Toast.makeText(mainActivity, prefs.getString("loknath", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("enable", e.getMessage());
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The host activity must call this from its onActivityResult. Otherwise ads started with a
     * non-zero waitMillis are never shown.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host may pass all of its results here.
        if (requestCode == adRequestCode) {
            // A cancelled result, such as the default one after back is pressed, shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Shows the slot that fromLoadCallback selects on the active network and, just before each
     * show, stores the "chancellor" value under "thinking". It uses whatever prefs handle and
     * slots earlier calls left behind.
     */
    static void showLoadedAd() {
        try {
            // Read once before branching, so every network writes the same marker.
            String shownMarker = prefs.getString("chancellor", empty);
            if (adNetwork.equals(admobKey)) {
                // A null slot shows nothing and writes no marker.
                if (fromLoadCallback) {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("thinking", shownMarker).apply();
                        admobInterstitialAlt.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("thinking", shownMarker).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(facebookKey)) {
                if (fromLoadCallback) {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("thinking", shownMarker).apply();
                        facebookInterstitialAlt.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("thinking", shownMarker).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(unityKey)) {
                // Unity is shown without a readiness check, unlike the AdMob and Facebook
                // branches, which at least require an instance.
                if (fromLoadCallback) {
                    prefs.edit().putString("thinking", shownMarker).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("thinking", shownMarker).apply();
                    UnityAds.show(hostActivity, unityPreloadPlacement);
                }
            } else {
                if (prefs.getBoolean("gordon", false)) {
                    Toast.makeText(appContext, prefs.getString("loknath", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Only logs and toasts; the caller gets no sign that showing failed.
            Log.e("enable", e.getMessage());
            if (prefs.getBoolean("gordon", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
