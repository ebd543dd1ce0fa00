// Stand-in for HMS Ads' consent: the consent request answers success.
package com.huawei.hms.ads.consent.inter;

import android.content.Context;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;

import java.util.ArrayList;

public class Consent {
    private static final Consent instance = new Consent();

    public static Consent getInstance(Context context) {
        return instance;
    }

    /**
     * Calls onSuccess at once, on the calling thread, with PERSONALIZED, no consent needed and no
     * providers, and never calls onFail. The HMS consent SDK asks its service for the status
     * instead.
     */
    public void requestConsentUpdate(ConsentUpdateListener listener) {
        listener.onSuccess(ConsentStatus.PERSONALIZED, false, new ArrayList<AdProvider>());
    }
}
