package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The game's side of the tests: a host activity that Robolectric created, and what the game
 * received since it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected UnityPlayerActivity activity;

    @Before
    public void startHost() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityPlayer.messages.clear();
    }

    /** Runs the main looper for as long as the ads wait before a load. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
    }

    protected static List<String> received() {
        return UnityPlayer.messages;
    }
}
