// Stand-in for HMS Ads' ad provider.
package com.huawei.hms.ads.consent.bean;

public class AdProvider {
}
