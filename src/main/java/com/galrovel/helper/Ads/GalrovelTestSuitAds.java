/*
 * Posts one task to the UI thread that reads whether the interstitial and the reward video are
 * ready, then logs that line and shows it as a toast.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.Helper;

/**
 * The ad test suite the game's developers open: it tells which ad formats are ready.
 */
public class GalrovelTestSuitAds {
    private static String TAG = "Galrovel GalrovelTestSuitAds >";

    public static void ShowTestSuitAds(final Activity activity) {
        // Posting lets the game call this from any thread; readiness is read when the task runs,
        // not when it is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String info = "Interstitial ready: " + GalrovelInterstitialAds.InterstitialAdAvilable()
                        + ", Reward video ready: " + GalrovelMediationAds.RewardVideoIsAvailable();
                GalrovelLogger.LogDebug(TAG, info);
                Helper.ShowToast(info);
            }
        });
    }
}
