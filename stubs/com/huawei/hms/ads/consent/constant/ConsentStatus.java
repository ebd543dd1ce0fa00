// Stand-in for HMS Ads' consent status.
package com.huawei.hms.ads.consent.constant;

public enum ConsentStatus {
    PERSONALIZED
}
