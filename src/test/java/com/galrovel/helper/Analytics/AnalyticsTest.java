/*
 * Checks that the plugin's analytics calls reach Flurry, AppsFlyer and TalkingData with the events
 * and parameters built from the game's strings. Flurry is checked through Mockito's static and
 * construction mocks; AppsFlyerLib and TCAgent record lines in static lists, which each test
 * clears first because they outlive a test.
 */
package com.galrovel.helper.Analytics;

import static org.junit.Assert.assertEquals;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.galrovel.helper.GameTest;
import com.galrovel.helper.U3dPlugin;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTest extends GameTest {
    @Test
    public void flurryInitEventsAndTimedEventsReachTheAgent() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("Level", "1");
        parameters.put("Scene", "Default");
        // RETURNS_SELF makes every chained builder call return the same mock, so build can be
        // verified on the first builder constructed.
        try (MockedStatic<FlurryAgent> flurry = Mockito.mockStatic(FlurryAgent.class);
             MockedConstruction<FlurryAgent.Builder> builders = Mockito.mockConstruction(FlurryAgent.Builder.class,
                     Mockito.withSettings().defaultAnswer(Mockito.RETURNS_SELF))) {
            U3dPlugin.Android_AnalyticeInitializeFlurry("FLURRYKEY123");
            U3dPlugin.Android_AnalyticeFlurryEvent("Start");
            U3dPlugin.Android_AnalyticeFlurryEvent("Loading", true);
            // Pairs are separated by ">" and key from value by ",", so "Level,1>Scene,Default"
            // becomes {Level=1, Scene=Default}.
            U3dPlugin.Android_AnalyticeFlurryEvent("Shop", "Level,1>Scene,Default");
            U3dPlugin.Android_AnalyticeFlurryEvent("LevelStart", "Level,1>Scene,Default", true);
            U3dPlugin.Android_AnalyticFlurryEndEventTimed("Loading");
            U3dPlugin.Android_AnalyticFlurryEndEventTimed("LevelStart", "Level,1>Scene,Default");
            // The builder is built with the host activity and the key given to the init call.
            Mockito.verify(builders.constructed().get(0)).build(activity, "FLURRYKEY123");
            flurry.verify(() -> FlurryAgent.logEvent("Start"));
            flurry.verify(() -> FlurryAgent.logEvent("Loading", true));
            flurry.verify(() -> FlurryAgent.logEvent("Shop", parameters));
            flurry.verify(() -> FlurryAgent.logEvent("LevelStart", parameters, true));
            flurry.verify(() -> FlurryAgent.endTimedEvent("Loading"));
            // Ending a timed event with parameters passes the same map that started it.
            flurry.verify(() -> FlurryAgent.endTimedEvent("LevelStart", parameters));
        }
    }

    @Test
    public void appsFlyerStartsAndLogsTheEventWithItsParameters() {
        AppsFlyerLib.received.clear();
        U3dPlugin.Android_AnalyticeInitializeAppflyer("devKey42", "com.galrovel.yxca");
        U3dPlugin.Android_AnalyticAppFlyerEvent("Purchase", "Item,sword>Count,2");
        assertEquals(Arrays.asList("start devKey=devKey42 appId=com.galrovel.yxca", "event Purchase {Count=2, Item=sword}"),
                AppsFlyerLib.received);
    }

    @Test
    public void talkingDataInitAndEventsWithLabelAndParameters() {
        TCAgent.received.clear();
        U3dPlugin.Android_AnalyticeInitializTalkingData("TDAPP", "huawei");
        U3dPlugin.Android_AnalyticTalkingDataEvent("Level", "Win", "Stage,3");
        // An event without a label or without parameters leaves those parts out of its line.
        U3dPlugin.Android_AnalyticTalkingDataEvent("Level", "Lose");
        U3dPlugin.Android_AnalyticTalkingDataEvent("Quit");
        assertEquals(Arrays.asList("init appId=TDAPP channel=huawei", "event Level label=Win {Stage=3}", "event Level label=Lose", "event Quit"),
                TCAgent.received);
    }

    @Test
    public void aPairWithoutAValueGetsThePlaceholderValue() {
        TCAgent.received.clear();
        // "Tab" has no comma, so it gets the value "value", while "Item,sword" parses normally.
        U3dPlugin.Android_AnalyticTalkingDataEvent("Shop", "Open", "Tab>Item,sword");
        assertEquals("event Shop label=Open {Item=sword, Tab=value}", TCAgent.received.get(0));
    }
}
