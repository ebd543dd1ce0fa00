// Stand-in for HMS Ads (an ad service, not rebuilt): set-up only.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
        System.out.println("HwAds: initialised for " + context.getPackageName());
    }
}
