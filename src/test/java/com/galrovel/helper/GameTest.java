package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrovel.helper.Purchaser.GalrovelPurchaser;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The game's side of the tests: a host activity that Robolectric created, the screens it opens,
 * and what the game received since it started. The plugin's state is static and outlives a test,
 * so each test starts signed out, with no prices loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<UnityPlayerActivity> host;
    protected UnityPlayerActivity activity;

    @Before
    public void startHost() throws ReflectiveOperationException {
        // Reset before the host is built, so its onCreate sees the signed-out state.
        setStatic(GalrovelPurchaser.class, "priceSuccess", false);
        setStatic(GalrovelSocialNetworks.class, "_IsSignIn", false);
        setStatic(GalrovelSocialNetworks.class, "_OpenId", "openId");
        setStatic(IapClient.class, "paidPurchase", null);
        HuaweiIdAuthManager.signedIn = null;
        // Reward videos are watched to the end unless a test says otherwise.
        RewardAd.watchedToEnd = true;
        host = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = host.get();
        // Cleared after setup, so messages sent while the host starts do not count.
        UnityPlayer.messages.clear();
    }

    protected static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        // The fields are private.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper for as long as the ads wait before a load. */
    protected static void idle() {
        // The same 13 s the start runner waits per round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
    }

    protected static List<String> received() {
        return UnityPlayer.messages;
    }

    /** The screen that the plugin opened last for a result, or null. */
    protected ShadowActivity.IntentForResult nextScreen() {
        // Each call takes the screen off the queue; a second call returns the next one or null.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The screen hands back its result, as Android does. */
    protected void answer(ShadowActivity.IntentForResult screen, Intent data) {
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, data);
    }

    protected static Intent account(String name) {
        // Ids derive from the name: "Player1" gives "open-Player1" and "union-Player1".
        return new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, new AuthHuaweiId(name, "open-" + name, "union-" + name));
    }

    /** Signs in through the sign-in screen, then forgets what the game received. */
    protected void signIn() {
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        answer(nextScreen(), account("Player1"));
        // Drops the sign-in messages so a test sees only what follows.
        UnityPlayer.messages.clear();
    }
}
