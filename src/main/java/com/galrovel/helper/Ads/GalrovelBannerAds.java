/*
 * Shows one bottom-centered HMS banner over the activity's content, using static state shared
 * across calls. ShowBanner waits delayMillisTime before loading, and creates the view through
 * onCreate first if none exists. HideBanner destroys the view and clears the field, so the next
 * show builds a fresh one. All view work is posted to the UI thread. The listener only logs,
 * except that a click is also reported to U3dPlugin.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelBannerAds {
    private static String TAG;
    /**
     * Null before the first onCreate and after HideBanner; LoadBannelAd and HideBanner test it for
     * null before using it.
     */
    private static BannerView bannerView;
    private static AdListener adListener;
    /**
     * Delay before each load requested through ShowBanner: 1000 * 10 = 10,000 ms, so the banner is
     * requested ten seconds after the call.
     */
    private static long delayMillisTime = 1000 * 10;

    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TAG = "Galrovel GalrovelBannerAds > ";


                // Must run before setAdListener below, or the first call would attach a null
                // adListener; each call replaces the previous listener object.
                SetBannerListener(activity);
                FrameLayout layout = new FrameLayout(activity);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full width and content height, pinned to the bottom center, so the ad sits along
                // the bottom edge.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                bannerView = new BannerView(activity);
                bannerView.setAdId("");
                bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
                bannerView.setAdListener(adListener);
                // The HMS refresh interval is given in seconds, so a loaded banner rotates every
                // 30 seconds.
                bannerView.setBannerRefresh(30);

                layout.addView(bannerView);
                // addContentView layers the container over the existing content instead of
                // replacing it.
                activity.addContentView(layout, layoutParams);
            }
        });
    }

    /**
     * On the UI thread, creates the view if a close dropped it, then loads it after delayTime ms.
     * If the view is missing when the timer fires, nothing is loaded.
     */
    private static void LoadBannelAd(final Activity activity, final long delayTime)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // This already runs on the UI thread, so the runOnUiThread inside onCreate
                // executes at once and bannerView is set before the delayed load below is queued.
                if(bannerView == null)
                    onCreate(activity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(bannerView != null) {
                            AdParam adParam = new AdParam.Builder().build();
                            bannerView.loadAd(adParam);
                        }
                    }
                }, delayTime);
            }
        });
    }

    private static void SetBannerListener(final Activity activity)
    {
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                GalrovelLogger.LogDebug(TAG, "Banner加载成功");
            }

            @Override
            public void onAdFailed(int i) {
                GalrovelLogger.LogDebug(TAG, "Banner 加载失败");
            }

            @Override
            public void onAdOpened() {
                GalrovelLogger.LogDebug(TAG, "Banner打开");
            }

            @Override
            public void onAdClicked() {
                GalrovelLogger.LogDebug(TAG, "Banner 点击");
                // A click is the only event that goes beyond the log; it is reported to U3dPlugin
                // with true.
                U3dPlugin.Android_BannerClickFinshedAdsCallBack(true);
            }

            @Override
            public void onAdLeave() {
                GalrovelLogger.LogDebug(TAG, "Banner 离开");
            }

            @Override
            public void onAdClosed() {
                GalrovelLogger.LogDebug(TAG, "Banner 关闭");
            }
        };
    }

    public static void ShowBanner(final Activity activity){
        LoadBannelAd(activity, delayMillisTime);
    }

    /**
     * Destroys the view and drops it, so a later ShowBanner creates and loads a new one.
     */
    public static void HideBanner(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerView != null) {
                    bannerView.destroy();
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    bannerView = null;
                }
            }
        });
    }

    public static void onDestroy() {
    }
}
