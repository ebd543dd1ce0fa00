// Stand-in for HMS IAP (a billing service, not rebuilt): it hands out the client.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
