/*
 * Keeps one HMS interstitial ad loaded in the background and shows it on request. onCreate waits
 * 1000 ms on the UI thread, builds the listener and the ad, then has LoadInterstitial load after
 * another 1000 ms. The first request therefore goes out about two seconds after onCreate. The
 * listener reloads after delayMillisTime whenever a load fails or a shown ad closes, and on close
 * it first reports completion to U3dPlugin. Readiness is read from the ad's own isLoaded state.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelInterstitialAds {
    private static long delayMillisTime = 1000 * 10;//播放完广告后再次请求广告时间间隔
    /**
     * Null until onCreate's delayed task runs, so showing or checking availability in the first
     * second after onCreate finds no ad.
     */
    private static InterstitialAd interstitialAd;

    private static boolean interstitialVideoReady = false;
    private static boolean interstitialReady = false;
    private static String TAG;
    private static AdListener adListener;
    public static void onCreate(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        TAG = "Galrovel GalrovelInterstitialAds >";
                        GalrovelLogger.LogDebug(TAG, "准备初始化插屏");

                        // Builds adListener before setAdListener uses it; reversing the two would
                        // attach a null listener.
                        SetInterstititalListener(activity);
                        interstitialAd = new InterstitialAd(activity);
                        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
                        interstitialAd.setAdListener(adListener);
                        // The first load waits 1000 ms, on top of the 1000 ms wait above.
                        LoadInterstitial(activity, 1000);
                    }
                }, 1000);
            }
        });
    }

    private static void LoadInterstitial(final Activity activity, final long delayTime)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips a load that was scheduled before the ad exists.
                        if(interstitialAd != null) {
                            GalrovelLogger.LogDebug(TAG, "准备开始加载插屏");
                            AdParam adParam = new AdParam.Builder().build();
                            interstitialAd.loadAd(adParam);
                        }
                    }
                }, delayTime);
            }
        });
    }

    private static void SetInterstititalListener(final Activity activity)
    {
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                //加载完成
                GalrovelLogger.LogDebug(TAG, "interstitial ad to onAdReady");
                interstitialReady = true;
            }

            @Override
            public void onAdFailed(int i) {
                GalrovelLogger.LogDebug(TAG, "interstitial ad to onAdFailed: " + i);
                // A failed load retries after 10,000 ms, and each further failure schedules
                // another retry.
                LoadInterstitial(activity, delayMillisTime);
            }

            @Override
            public void onAdClosed() {
                //广告结束回调
                GalrovelLogger.LogDebug(TAG, "interstitial ad to onAdClose");
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(true);
                // The next ad is requested 10,000 ms after the previous one closes, so a second
                // show within that window plus the load time finds isLoaded false.
                LoadInterstitial(activity, delayMillisTime);
            }

            @Override
            public void onAdClicked() {
                //被用户点击
                GalrovelLogger.LogDebug(TAG, "interstitial ad to onAdClick");
            }

            @Override
            public void onAdLeave() {
                GalrovelLogger.LogDebug(TAG, "Interstitial ad to ad leave");
            }

            @Override
            public void onAdOpened() {
                //广告开始播放
                GalrovelLogger.LogDebug(TAG, "interstitial ad to onAdShow");
            }

            @Override
            public void onAdImpression() {
                GalrovelLogger.LogDebug(TAG, "interstitital ad to impression");
            }
        };
    }

    public static void ShowInterstitial(final Activity activity)
    {
        GalrovelLogger.LogDebug(TAG, "interstitital show");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread at show time, so a call made before an ad has loaded
                // does nothing and no callback is sent.
                if(InterstitialAdAvilable()) {
                    interstitialVideoReady = false;
                    interstitialAd.show(activity);
                }
            }
        });
    }

    public static boolean InterstitialAdAvilable()
    {
        GalrovelLogger.LogDebug(TAG, "interstitial ad avilable: " + interstitialAd);
        if(interstitialAd != null) {
            GalrovelLogger.LogDebug(TAG, "interstitial ad ready");
            // Availability comes from the SDK's isLoaded, not from the interstitialReady flag set
            // in onAdLoaded.
            return interstitialAd.isLoaded();
        }
        return false;
    }

    public static void onBackPressed() {

    }

    public static void onDestroy() {

    }
}
