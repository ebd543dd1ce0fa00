/*
 * Wraps three analytics SDKs, TalkingData, AppsFlyer and Flurry, behind static calls that take
 * event names and one encoded parameter string. Each SDK has an initialise method that must run
 * before its event methods. Two private parsers turn the string format from the header comment
 * into a map: Object values for TalkingData and AppsFlyer, String values for Flurry. Both parsers
 * apply the same rules, so a given string yields the same pairs for every SDK.
 */
package com.galrovel.helper.Analytics;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.galrovel.helper.GalrovelLogger;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/*          **********分析统计系统管理
ps:事件接口
        有参数事件：用 ">" 来区分参数参数，用 "," 来将 "key" 和 "value" 分开
                    ---> 如：Level,1>Scene,Default>Name,Harering
        无参数事件：
 */

public class AnalyticsManager {
    private static String TAG = "Galrovel Analytics Manager : ";

    /**
     * Splits on '>' into pairs, then splits each pair on ','; "Level,1>Scene,Default" gives
     * {Level=1, Scene=Default}. A pair with no comma gets the value "value", so "Name" gives
     * {Name=value}. Text after a second comma is dropped, so "a,b,c" gives {a=b}. A repeated key
     * keeps its last value because HashMap.put replaces it. A null string throws
     * NullPointerException at split.
     */
    private static Map<String, Object> EventParametersObject(String parameters) {
        Map<String, Object> Parameters = new HashMap<String, Object>();
        Parameters.clear();
        String[] subParameters = parameters.split("[>]");
        for (int i = 0 ;i<subParameters.length; i++){
            String keyValue = subParameters[i];
            String[] data = keyValue.split("[,]");
            String key = "key";
            String value = "value";
            if (data[0] != null) {
                key = data[0];
            }
            if (data.length > 1 && data[1] != null) {
                value = data[1];
            }
            Parameters.put(key,value);
        }
        if (Parameters.size()>0){
            return Parameters;
        }
        // Reached when split returns no pieces, as it does for ">", so the SDK still receives the
        // single pair key=value.
        Parameters.put("key","value");
        return Parameters;
    }

    /**
     * Same parsing rules as EventParametersObject, typed as Map<String, String> for the Flurry
     * calls below.
     */
    private static Map<String, String> EventParametersString(String parameters) {
        Map<String, String> Parameters = new HashMap<String, String>();
        Parameters.clear();
        String[] subParameters = parameters.split("[>]");
        for (int i = 0 ;i<subParameters.length; i++){
            String keyValue = subParameters[i];
            String[] data = keyValue.split("[,]");
            String key = "key";
            String value = "value";
            if (data[0] != null) {
                key = data[0];
            }
            if (data.length > 1 && data[1] != null) {
                value = data[1];
            }
            Parameters.put(key,value);
        }
        if (Parameters.size()>0){
            return Parameters;
        }
        Parameters.put("key","value");
        return Parameters;
    }

    /**************TalkingData******************/
    public static void InitializTalkingData(String appId, String channelId, Context activityContext){
        // Must run before any TalkingDataEvent call.
        TCAgent.init(activityContext, appId, channelId);
    }

    public static void TalkingDataEvent(String eventId, Context activityContext){
        TCAgent.onEvent(activityContext, eventId);
    }

    public static void TalkingDataEvent(String eventId, String eventLable, Context activityContext){
        TCAgent.onEvent(activityContext, eventId, eventLable);
    }

    public static void TalkingDataEvent(String eventId, String eventLable, String parameters, Context activityContext){
        TCAgent.onEvent(activityContext, eventId, eventLable, EventParametersObject(parameters));
    }

    /**************AppFlyer******************/
    public static void InitializeAppflyer(final String devKey, final String appFlyrId, final Context welcomeActivity, final Application mainActivity) {
        // init takes the Application while start takes the Context passed as welcomeActivity;
        // AppFlyerEvent relies on this having run first.
        AppsFlyerLib.getInstance().init(devKey, null, mainActivity);
        AppsFlyerLib.getInstance().setAppId(appFlyrId);
        AppsFlyerLib.getInstance().start(welcomeActivity);
    }

    public static void AppFlyerEvent(final String eventId, final String parameters, final Context activityContext) {
        AppsFlyerLib.getInstance().logEvent(activityContext, eventId, EventParametersObject(parameters));
    }

    /**************Flurry******************/

    public static void InitializeFlurry(String flurryKey, Context activityContext) {
        // Flurry's own logging follows the helper's debug switch from GalrovelLogger.GetDebug.
        new FlurryAgent.Builder().withLogEnabled(GalrovelLogger.GetDebug()).build(activityContext, flurryKey);
    }

    /**
     * With timed true, the event stays open until FlurryEndEventTimed is called with the same
     * eventId.
     */
    public static void FlurryEvent(String eventId, Boolean timed) {
        FlurryAgent.logEvent(eventId, timed);
    }

    public static void FlurryEvent(String eventId) {
        FlurryAgent.logEvent(eventId);
    }

    public static void FlurryEvent(String eventId, String parameters, Boolean timed) {
        FlurryAgent.logEvent(eventId, EventParametersString(parameters), timed);
    }

    public static void FlurryEvent(String eventId, String parameters) {
        FlurryAgent.logEvent(eventId, EventParametersString(parameters));
    }

    /**
     * Closes a timed event started by FlurryEvent with timed true; the parameters are parsed with
     * the same rules as the start call.
     */
    public static void FlurryEndEventTimed(String eventId, String parameters) {
        FlurryAgent.endTimedEvent(eventId, EventParametersString(parameters));
    }

    public static void FlurryEndEventTimed(String eventId) {
        FlurryAgent.endTimedEvent(eventId);
    }

}
