// Stand-in for HMS Ads' reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
