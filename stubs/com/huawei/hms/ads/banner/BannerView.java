// Stand-in for HMS Ads' banner view: a load fills it with a test ad (a solid placeholder), a
// click tells onAdClicked, and a destroyed view loads nothing.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    private AdListener adListener = new AdListener();
    private boolean loaded;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdClicked();
            }
        });
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This is ignored here, so the banner never refreshes, unlike HMS Ads, which reloads at this
     * interval.
     */
    public void setBannerRefresh(long seconds) {
    }

    public void loadAd(AdParam adParam) {
        if (destroyed) {
            return;
        }
        loaded = true;
        setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        adListener.onAdLoaded();
    }

    /** Whether the view holds a test ad: read by the start and the tests. */
    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        setBackground(null);
    }
}
