/*
 * Drives the plugin's ad calls on the host that GameTest builds, checking readiness flags and the
 * messages Unity receives. idle runs 13 s of looper time, covering the ads' delayed loads, so a
 * check before idle sees the state right after a call and one after it sees the loads done. The
 * tests cover banners, interstitials, reward videos, the test suite toast, ad kinds that send
 * nothing, and the permission retry.
 */
package com.galrovel.helper.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galrovel.helper.GameTest;
import com.galrovel.helper.U3dPlugin;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends GameTest {
    @Test
    public void initSetsUpAndLoadsTheInterstitialAndTheRewardVideo() {
        U3dPlugin.Android_InitializeAds();
        idle();
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
    }

    @Test
    public void bannerShowsLoadedAgainAfterACloseAndItsClickReachesTheGame() throws InterruptedException {
        U3dPlugin.Android_ShowBannerAds();
        idle();
        // The banner is found by walking the window's view tree.
        BannerView banner = banner(activity.getWindow().getDecorView());
        assertTrue(banner.isLoaded());
        banner.performClick();
        // The tap reaches Unity once, with true.
        assertEquals(Collections.singletonList("UnityHelper.Unity_BannerClickFinshedAdsCallBack(true)"), received());

        U3dPlugin.Android_CloseBannerAds();
        // Closing takes the banner out of the view tree at once, with no idle.
        assertEquals(null, banner(activity.getWindow().getDecorView()));
        U3dPlugin.Android_ShowBannerAds();
        idle();
        assertTrue(banner(activity.getWindow().getDecorView()).isLoaded());

        // The game calls from its own thread, so both calls reach the UI thread later.
        Thread game = new Thread(() -> {
            U3dPlugin.Android_CloseBannerAds();
            U3dPlugin.Android_ShowBannerAds();
        });
        game.start();
        // join makes sure both posts exist before idle runs them in order, so the show that
        // follows the close leaves a loaded banner.
        game.join();
        idle();
        assertTrue(banner(activity.getWindow().getDecorView()).isLoaded());
    }

    @Test
    public void interstitialShownClosesToTheGameAndTheNextOneLoads() {
        U3dPlugin.Android_InitializeAds();
        idle();
        U3dPlugin.Android_ShowInterstitialAds();
        assertEquals(Collections.singletonList("UnityHelper.Unity_InterstitialFinishedAdsCallBack(true)"), received());
        // Showing uses up the interstitial; it stays unavailable until the next load, which idle
        // completes.
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        idle();
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
    }

    @Test
    public void interstitialNotLoadedIsNotShown() {
        U3dPlugin.Android_InitializeAds();
        // 1.5 s of looper time is too short for the first load, so the interstitial is not ready
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        U3dPlugin.Android_ShowInterstitialAds();
        // Showing an interstitial that is not ready sends Unity nothing.
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void rewardVideoWatchedToTheEndRewardsThenCloses() {
        U3dPlugin.Android_InitializeAds();
        idle();
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("UnityHelper.Unity_RewardVideoFinishedAdsCallBack(true)",
                "UnityHelper.Unity_RewardVideoCloseFinishedAdsCallBack(true)"), received());
    }

    @Test
    public void rewardVideoClosedEarlyOrNotReadyGivesNoReward() {
        U3dPlugin.Android_InitializeAds();
        idle();
        // RewardAd's static flag makes the next video close before its end; GameTest sets it back
        // to true before each test.
        RewardAd.watchedToEnd = false;
        U3dPlugin.Android_ShowRewardVideoAds();
        assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
        U3dPlugin.Android_ShowRewardVideoAds();
        // A show while nothing is ready sends the same pair as a video closed early: no reward,
        // then the close.
        assertEquals(Arrays.asList("UnityHelper.Unity_RewardVideoFinishedAdsCallBack(false)",
                "UnityHelper.Unity_RewardVideoCloseFinishedAdsCallBack(true)",
                "UnityHelper.Unity_RewardVideoFinishedAdsCallBack(false)",
                "UnityHelper.Unity_RewardVideoCloseFinishedAdsCallBack(true)"), received());
    }

    @Test
    public void testSuiteTellsWhichFormatsAreReady() {
        U3dPlugin.Android_InitializeAds();
        idle();
        U3dPlugin.Android_ShowTestSuitAds();
        assertEquals("Interstitial ready: true, Reward video ready: true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAndPromoWindowAdsOnlyLog() {
        U3dPlugin.Android_ShowNativeAds();
        U3dPlugin.Android_CloseNativeAds();
        U3dPlugin.Android_ShowPromoWindowAds();
        U3dPlugin.Android_ClosePromoWindowAds();
        // None of these four calls sends Unity anything.
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void permissionAllowedSetsUpAdsAgainOnlyAfterARetryAndOnce() {
        U3dPlugin.Android_InitializeAds();
        idle();
        U3dPlugin.Android_PermissionsAllow("true");
        // With no earlier permission request callback, PermissionsAllow leaves the loaded reward
        // video in place.
        assertTrue("no retry: ads are not set up again", U3dPlugin.Android_RewardVideoIsAvailable());

        U3dPlugin.Android_PermissionsRequestCallback(true);
        assertEquals(Collections.singletonList("UnityHelper.Unity_PermissionsRequestCallback(true)"), received());
        U3dPlugin.Android_PermissionsAllow("true");
        // After the callback, PermissionsAllow replaces the reward video with one that has not
        // loaded yet.
        assertFalse("after a retry: a new reward video, not loaded yet", U3dPlugin.Android_RewardVideoIsAvailable());
        idle();
        U3dPlugin.Android_PermissionsAllow("true");
        // The third PermissionsAllow, after the reload, does not set the ads up again.
        assertTrue("only once", U3dPlugin.Android_RewardVideoIsAvailable());
    }

    /**
     * Returns the first BannerView found in a depth-first walk, or null when there is none.
     */
    private static BannerView banner(View view) {
        if (view instanceof BannerView) {
            return (BannerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BannerView banner = banner(((ViewGroup) view).getChildAt(i));
            if (banner != null) {
                return banner;
            }
        }
        return null;
    }
}
