/*
 * Checks the Huawei game-service side of U3dPlugin. Start-up sets up the app parameters, and the
 * floating buoy window hides and shows with the host's pause and resume. Sign-in first tries
 * silently and otherwise opens the sign-in screen; it reports through the sign-in callback only
 * once an answer exists. Sign-out, the real-name check and the anti-addiction exit are covered
 * too. The achievement, leaderboard and exit entry points must return false and send nothing.
 */
package com.galrovel.helper.SocialNetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import com.galrovel.helper.GameTest;
import com.galrovel.helper.U3dPlugin;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

public class SocialNetworksTest extends GameTest {
    private static final String SIGNED_IN = "UnityHelper.Unity_SocialNetworkingSignInCallBack(true)";

    @Test
    public void startUpSetsUpTheGameServiceAndPauseAndResumeHideAndShowTheFloatWindow() {
        // The game service must hold app parameters as soon as the host has started.
        assertTrue(JosApps.appParams != null);
        assertTrue(Games.getBuoyClient(activity).isFloatWindowShown());
        host.pause();
        assertFalse(Games.getBuoyClient(activity).isFloatWindowShown());
        host.resume();
        assertTrue(Games.getBuoyClient(activity).isFloatWindowShown());
    }

    @Test
    public void signInOnTheScreenWhenSilentSignInFails() {
        // Nothing is signed in at the start of a test.
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        // Silent sign-in failed, so nothing is reported until the sign-in screen answers.
        assertEquals(Collections.emptyList(), received());
        answer(nextScreen(), account("Player1"));
        assertEquals(Collections.singletonList(SIGNED_IN), received());
        assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());
    }

    @Test
    public void signInScreenWithoutAnAccountFails() {
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        // A result with no account extra must report false.
        answer(nextScreen(), new Intent());
        assertEquals(Collections.singletonList("UnityHelper.Unity_SocialNetworkingSignInCallBack(false)"), received());
    }

    @Test
    public void silentSignInForTheAccountThatSignedInBefore() {
        // After a sign-in, each call signs in silently. No screen opens, and each call reports on
        // its own, so two calls give two callbacks.
        signIn();
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        assertNull(nextScreen());
        assertEquals(Arrays.asList(SIGNED_IN, SIGNED_IN), received());
    }

    @Test
    public void afterSignOutTheSignInScreenOpensAgain() {
        signIn();
        U3dPlugin.Android_SocialNetworkingSignOut("NONE");
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
        U3dPlugin.Android_SocialNetworkingSignIn("Login");
        assertEquals(HuaweiIdAuthManager.SIGN_IN_ACTION, nextScreen().intent.getAction());
        // Opening the screen again sends nothing until it is answered.
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void realNameCheckAnswersAnAdultWithTheSignedInOpenId() {
        U3dPlugin.Android_Authenticated("RealName");
        // Signed out, the answer carries age 18 and the placeholder openId. After signIn() the
        // same call carries the signed-in player's open id, open-Player1.
        assertEquals(Collections.singletonList("UnityHelper.Unity_AuthenticatedCallBack(18,openId,AuthenticatedSucceed)"), received());
        signIn();
        U3dPlugin.Android_Authenticated("RealName");
        assertEquals(Collections.singletonList("UnityHelper.Unity_AuthenticatedCallBack(18,open-Player1,AuthenticatedSucceed)"), received());
    }

    @Test
    public void exitAchievementsAndLeaderboardsAreNotOffered() {
        // Each unsupported call must return false and send no message, as the check at the end
        // confirms.
        assertFalse(U3dPlugin.Android_ExitGame());
        assertFalse(U3dPlugin.Android_ShowSocialNetworkingAchievements());
        assertFalse(U3dPlugin.Android_SocialNetworkingUnlockAchievements("first_win"));
        assertFalse(U3dPlugin.Android_SocialNetworkingUnlockAchievements("first_win", 50));
        assertFalse(U3dPlugin.Android_ShowSocialNetworkingLeaderboard());
        assertFalse(U3dPlugin.Android_ShowSocialNetworkingLeaderboard("high_scores"));
        assertFalse(U3dPlugin.Android_SocialNetworkingReportLeaderboard("high_scores", 10L));
        assertFalse(U3dPlugin.Android_SocialNetworkingReportLeaderboard("high_scores", 10L, "meta"));
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void antiAddictionExitSignsOutAndEndsTheProcess() {
        signIn();
        // Clear earlier kills so the check below sees only the one caused by onExit.
        ShadowProcess.clearKilledProcesses();
        JosApps.appParams.getAntiAddictionCallback().onExit();
        // Exit must also sign the player out before the process is killed.
        assertNull(HuaweiIdAuthManager.signedIn);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
