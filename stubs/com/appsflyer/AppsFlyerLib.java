// Stand-in for AppsFlyer's SDK (the served aar cannot start here): it records what the service
// would receive, in order, and prints it.
package com.appsflyer;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** What reached the service, oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    private String devKey;
    private String appId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * The listener is ignored here, so no conversion data ever arrives, unlike AppsFlyer's SDK.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void start(Context context) {
        record("start devKey=" + devKey + " appId=" + appId);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        record("event " + eventName + " " + new TreeMap<String, Object>(eventValues));
    }

    private static void record(String what) {
        received.add(what);
        System.out.println("AppsFlyer <- " + what);
    }
}
