/*
 * Checks that Robolectric creates the manifest's application class and that its start-up sets
 * Helper's game ID and channel ID from the config shipped with the app.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.galrovel.helper.Application.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    @Test
    public void applicationFromTheManifestReadsTheShippedConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("galrovel_yxca", Helper.gameID);
        assertEquals("huawei", Helper.channelID);
    }
}
