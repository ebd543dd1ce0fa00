// Stand-in for HMS Ads' ad request parameters; the stand-in needs none.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
