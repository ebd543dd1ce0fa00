/*
 * Single entry point for ads. onCreate starts an HMS consent-status request and initializes the
 * interstitial and mediation helpers. The other methods forward to the banner, interstitial,
 * mediation and test-suite classes. The consent request is asynchronous and its callbacks only
 * log, so ad setup goes ahead without waiting for its result.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;
import com.galrovel.helper.GalrovelLogger;

import java.util.List;

public class InitializationMediationAds {
    public static void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Consent consent = Consent.getInstance(activity);
                // Both outcomes only log; the returned status, the consent flag and the provider
                // list are not stored or passed to the ad classes.
                consent.requestConsentUpdate(new ConsentUpdateListener() {
                    @Override
                    public void onSuccess(ConsentStatus consentStatus, boolean isNeedConsent, List<AdProvider> adProviders) {
                        GalrovelLogger.LogDebug("Galrovel", "InitializationMediationAds 获取用户意见成功");
                    }

                    @Override
                    public void onFail(String errorDescription) {
                        GalrovelLogger.LogDebug("Galrovel", "InitializationMediationAds 获取用户意见失败："+errorDescription);
                    }
                });

                // The banner is not created here; ShowBannerAds creates it when it is first shown.
                GalrovelInterstitialAds.onCreate(activity);
                GalrovelMediationAds.onCreate(activity);
            }
        });
    }

    public static void ShowBannerAds(final Activity activity){
        GalrovelBannerAds.ShowBanner(activity);
    }

    public static void HideBanner(final Activity activity)
    {
        GalrovelBannerAds.HideBanner(activity);
    }

    public static void ShowInterstitialAds(final Activity activity)
    {
        // Does nothing when no interstitial is loaded; callers can check InterstitialAdAvilable
        // first.
        GalrovelInterstitialAds.ShowInterstitial(activity);
    }

    public static boolean InterstitialAdAvilable(final Activity activity)
    {
        return GalrovelInterstitialAds.InterstitialAdAvilable();
    }

    public static void ShowRewardVideoAds(final Activity activity)
    {
        GalrovelMediationAds.ShowRewardVideo(activity);
    }

    public static boolean RewardVideoIsAvailable(final Activity activity)
    {
        return GalrovelMediationAds.RewardVideoIsAvailable();
    }

    public static void ShowTestSuitAds(final Activity activity)
    {
        GalrovelTestSuitAds.ShowTestSuitAds(activity);
    }

    public static void onDestroy() {
        GalrovelBannerAds.onDestroy();
        GalrovelInterstitialAds.onDestroy();
        GalrovelMediationAds.onDestroy();
    }

    public static void onBackPressed() {
        // Only the interstitial helper is told about back presses.
        GalrovelInterstitialAds.onBackPressed();
    }
}
