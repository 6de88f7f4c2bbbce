// Stand-in for the Unity Ads SDK (no ad server is reached): once initialize has run, every
// placement is ready; show tells the listener the play started. Nobody sees these ads, so no play
// finishes.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static IUnityAdsListener listener;
    private static String lastAskedPlacement = "";

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        listener.onUnityAdsReady(lastAskedPlacement);
    }

    public static boolean isReady(String placementId) {
        lastAskedPlacement = placementId;
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
        }
    }
}
