// Stand-in for AppsFlyer's conversion listener type.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
