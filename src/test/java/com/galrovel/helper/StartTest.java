/*
 * Starts the splash activity under Robolectric and lets the main looper run past its display time.
 * It then checks that the splash starts UnityPlayerActivity, starts that activity with the same
 * intent, and checks that its first message to Unity reports the debug flag as false.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrovel.helper.Ads.GalrovelSplashAds;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOnToTheHostWhichReportsTheDebugFlag() {
        GalrovelSplashAds splash = Robolectric.buildActivity(GalrovelSplashAds.class).setup().get();
        // Five seconds covers the 3000 ms after which the SplashView stub posts onAdDismissed, so
        // the splash has handed on by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());

        // Cleared first so that index 0 is the host's first message.
        UnityPlayer.messages.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
        assertEquals("UnityHelper.Unity_SetDebugCallBack(false)", UnityPlayer.messages.get(0));
    }
}
