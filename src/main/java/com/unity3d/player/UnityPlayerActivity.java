/*
 * Forwards the activity's lifecycle, configuration, memory, input and result callbacks to the
 * static plugin hooks. Most hooks run after the framework's own handling; onDestroy, onBackPressed
 * and dispatchTouchEvent call the plugin first.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.galrovel.helper.U3dPlugin;

/**
 * The game's host activity: it calls U3dPlugin.onCreate first and hands each lifecycle event to
 * the U3dPlugin hook of that name. The engine itself is UnityPlayer.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plugin receives the activity here, after super.onCreate and before any other hook.
        U3dPlugin.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U3dPlugin.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U3dPlugin.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U3dPlugin.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U3dPlugin.onResume();
    }

    @Override
    protected void onDestroy() {
        // Called before super, so the plugin runs while the activity is not yet destroyed.
        U3dPlugin.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U3dPlugin.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        U3dPlugin.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        U3dPlugin.onTrimMemory(level);
    }

    @Override
    public void onBackPressed() {
        // The plugin runs before super, whose default handling finishes the activity.
        U3dPlugin.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        U3dPlugin.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U3dPlugin.onNewIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The plugin only observes the event; it returns nothing that is used, and super still
        // dispatches it.
        U3dPlugin.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens the plugin opened arrive here; the tests' receiveResult reaches the
        // plugin this way.
        U3dPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
