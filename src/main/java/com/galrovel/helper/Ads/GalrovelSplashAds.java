/*
 * Shows a splash ad from the HMS ads library at startup, then hands over to the Unity game
 * activity. onCreate builds the load listener, starts the load and arms a 10-second timeout. A
 * load failure, the ad's dismissal or the timeout each lead to onNextGameAction. hasPaused is set
 * in onStop and cleared in onRestart; it holds the hand-over back while the activity is stopped,
 * and onRestart retries it.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.ads.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.unity3d.player.UnityPlayerActivity;

public class GalrovelSplashAds extends Activity {
    private static String TAG;
    /**
     * Splash ad timeout in milliseconds: 10 * 1000 = 10000.
     */
    private static final int AD_TIMEOUT = 10 * 1000;//开屏广告超时时间
    private static final int MSG_AD_TIMEOUT = 1001;
    private  boolean hasPaused = false;
    private SplashView.SplashAdLoadListener splashAdListener ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TAG ="GalrovelGalrovelSplashAds > " ;
        // The listener must exist before fetchSplashAd passes it to load.
        SetSplashListener();
        fetchSplashAd(this);
    }

    /**
     * 广告加载
     */
    private void fetchSplashAd(final Activity activity) {
        //创建AdParam实例。
        AdParam adParam = new AdParam.Builder().build();
        SplashView splashView = findViewById(R.id.splash_ad_view);
        splashView.setSloganResId(R.drawable.default_slogan);
        splashView.setAudioFocusType(1);
        //启动开屏广告加载。
        splashView.load("YOUR_SPLASH_AD_ID", 1, adParam, splashAdListener);
        // Any pending timeout is cleared before a new one is posted, so only one timeout message
        // is queued.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
        Log.d(TAG, "准备开始加载开屏");
    }


    private void SetSplashListener(){

        splashAdListener = new SplashView.SplashAdLoadListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad to :" + errorCode);
                // A failed load goes straight to the game instead of waiting for the timeout.
                onNextGameAction();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                onNextGameAction();
            }
        };
    }

    // 接收超时msg。
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Without window focus the timeout does nothing; if the activity is later stopped and
            // restarted, onRestart still reaches onNextGameAction.
            if (hasWindowFocus() == true) {
                onNextGameAction();
            }
            return false;
        }
    });

    // 跳转到游戏页面
    private void onNextGameAction() {
        if(!hasPaused){
            hasPaused = false;
            startActivity(new Intent(GalrovelSplashAds.this, UnityPlayerActivity.class));
            // finish removes the splash from the back stack, so Back from the game does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onStop() {
        // A stopped activity must not launch the game from the timeout, so the pending message is
        // removed and hasPaused blocks the listener callbacks.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hasPaused = false;
        onNextGameAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
