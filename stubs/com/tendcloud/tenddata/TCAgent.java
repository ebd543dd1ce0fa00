// Stand-in for TalkingData's SDK (not served): it records what the service would receive, in
// order, and prints it.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCAgent {
    /** What reached the service, oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    public static void init(Context context, String appId, String channelId) {
        record("init appId=" + appId + " channel=" + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        record("event " + eventId + " label=" + label + " " + new TreeMap<String, Object>(map));
    }

    private static void record(String what) {
        received.add(what);
        System.out.println("TalkingData <- " + what);
    }
}
