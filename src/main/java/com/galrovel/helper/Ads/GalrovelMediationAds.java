/*
 * Manages one rewarded video ad from the HMS ads library and reports its outcome to the game
 * through U3dPlugin. onCreate builds both listeners before it creates the RewardAd, then schedules
 * the first load. A new load is scheduled after a failed show, after a close, and after a show
 * request made while nothing is loaded. All state is static, so every Activity shares one ad, one
 * pair of listeners and the isRewardFinish flag, which onRewarded sets and each show resets.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelMediationAds {
    private static RewardAd rewardAd;
    private static String TAG;
    private static RewardAdLoadListener rewardAdLoadListener;
    private static RewardAdStatusListener rewardAdStatusListener;
    /**
     * Delay before each load request, 10 * 1000 = 10000 ms, used for the first load and for every
     * reload.
     */
    private static long delayMillisTime = 10*1000;
    // 奖励视频点击是否完成播放。
    private static boolean isRewardFinish = false;
    public static void  onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel GalrovelMediationAds >";
                // Listeners are built first so that rewardAdLoadListener is already set when the
                // delayed load passes it to loadAd.
                SetMediaListener(activity);
                rewardAd = new RewardAd(activity, "YOUR_REWARD_AD_ID");
                LoadMediationVideo(activity,delayMillisTime);
            }
        });
    }

    /**
     * 激励视频广告加载
     */
    private static void LoadMediationVideo(final Activity activity,final long delayTime) {
        // new Handler() with no argument uses the current thread's Looper, so creating it inside
        // runOnUiThread makes the delayed load run on the UI thread too.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 在delayTime 毫秒后，加载激励视频。
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // rewardAd is still null if ShowRewardVideo runs before onCreate, because
                        // its not-available branch schedules a load anyway.
                        if(null != rewardAd) {
                            rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
                        }
                    }
                }, delayTime);
            }
        });
     }

    /**
     * 激励视频广告监听
     */
    private static void SetMediaListener(final Activity activity){
       /* 奖励视频广告 开始*/
        rewardAdLoadListener = new RewardAdLoadListener(){
            @Override
            public void onRewardedLoaded() {
                GalrovelLogger.LogDebug(TAG, "reward video ad to load success");
            }
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                GalrovelLogger.LogDebug(TAG, "reward video ad to load failed: " + errorCode);
            }
        };

        rewardAdStatusListener = new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
                GalrovelLogger.LogDebug(TAG, "Reward video ad to opened");
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                GalrovelLogger.LogDebug(TAG, "Reward video ad to play show failed");
                // A failed show counts as no reward: the game gets finished=false, then the close
                // callback, and a new load is queued.
                U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                LoadMediationVideo(activity,delayMillisTime);
            }

            @Override
            public void onRewardAdClosed() {
                GalrovelLogger.LogDebug(TAG, "Reward video ad to closed");

                // Reports whether onRewarded fired during this showing; ShowRewardVideo resets the
                // flag before each show, so closing before the reward reports false.
                U3dPlugin.Android_RewardVideoFinishedAdsCallBack(isRewardFinish);
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                LoadMediationVideo(activity,delayMillisTime);
            }

            @Override
            public void onRewarded(Reward reward) {
                GalrovelLogger.LogDebug(TAG, "Reward video ad to rewardded");
                // The reward is only recorded here; the game learns of it when the ad is closed.
                isRewardFinish = true;
            }
        };
    }

    /** 激励广告展示与关闭**/
    public static void ShowRewardVideo(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 if(RewardVideoIsAvailable()) {
                     // Reset before the show so that a reward from an earlier showing cannot carry
                     // over into this showing's close report.
                     isRewardFinish = false;
                     rewardAd.show(activity, rewardAdStatusListener);
                 }else{
                     // Nothing is loaded, so the game gets the same finished=false then close=true
                     // pair as for a failed show, and a load is queued for the next attempt.
                     U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                     U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                     LoadMediationVideo(activity,delayMillisTime);
                 }
            }
        });
    }

    public static boolean RewardVideoIsAvailable(){
        return RewardVideoAdReady();
    }

    // 检查激励视频广告是否就绪。
    private static boolean RewardVideoAdReady() {
        // False until onCreate has created rewardAd and a load has completed.
        return null != rewardAd && rewardAd.isLoaded();
    }

    public static void onDestroy() {
    }
}
