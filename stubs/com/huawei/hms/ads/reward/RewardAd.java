// Stand-in for HMS Ads' reward video: a load fills it with a test ad; show tells opened, then
// rewarded (when the player watches to the end), then closed, and the ad is spent until the
// next load.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    /** Whether the player watches the video to the end; a test may say otherwise. */
    public static boolean watchedToEnd = true;

    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        loaded = true;
        listener.onRewardedLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        if (watchedToEnd) {
            listener.onRewarded(new Reward());
        }
        listener.onRewardAdClosed();
    }
}
