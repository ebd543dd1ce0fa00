/*
 * Checks Helper's static utilities under Robolectric: mapping a SIM operator code to an operator
 * type, the version string, the timestamp format, the MD5 digest and the toast text. It also
 * checks how SetChannelID picks the game and channel ids out of asset files that a mocked
 * AssetManager serves. Helper.gameID and channelID are static, so channel() resets them to fixed
 * defaults before every call; without that, one case's result would carry into the next.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HelperTest extends GameTest {
    @Test
    public void simOperatorCodesGiveTheOperatorType() {
        // Each pair is an operator code and the type it must give; 310260 is in none of the listed
        // groups and must give the empty string.
        String[][] cases = {{"46000", "CM"}, {"46002", "CM"}, {"46007", "CM"}, {"46001", "CU"}, {"46003", "CT"}, {"310260", ""}};
        for (String[] simCase : cases) {
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simCase[0]);
            // The operator code is the assertion message, so a failure names the case that broke.
            assertEquals(simCase[0], simCase[1], Helper.GetSIMType());
        }
    }

    @Test
    public void versionTimeStampMd5AndToast() {
        assertEquals("1.0.2", Helper.GetVersion());
        assertTrue(Helper.GetDataTime().matches("\\d{14}"));
        // The expected digest of "a" starts with a 0 nibble, so this also proves the hex output
        // keeps leading zeros and is lowercase.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Helper.md5Summary("a"));
        Helper.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherChannelSettingTakesTheMmChannel() throws IOException {
        // USE_MM_CHANNEL set to 1 takes the channel id from mmiap.xml (3003999). The GameID g in
        // the config still leaves the game id at its default.
        String[] ids = channel("<config><infos><USE_MM_CHANNEL>1</USE_MM_CHANNEL><GameID>g</GameID></infos></config>",
                "<data><channel>3003999</channel></data>");
        assertEquals("galrovel121005", ids[0]);
        assertEquals("3003999", ids[1]);
    }

    @Test
    public void aMissingFileInfosOrEntryKeepsTheDefaults() throws IOException {
        // The cases are: no config file, a config without an infos element, and infos without
        // USE_MM_CHANNEL. Every case must keep both defaults, even the third, which names a GameID
        // and a ChannelID.
        String[] configs = {null, "<config><other><GameID>g</GameID></other></config>",
                "<config><infos><GameID>g</GameID><ChannelID>c</ChannelID></infos></config>"};
        for (String config : configs) {
            String[] ids = channel(config, null);
            assertEquals("galrovel121005", ids[0]);
            assertEquals("zy135", ids[1]);
        }
    }

    /** Helper.SetChannelID on a package whose assets hold these files (null: missing); gives game and channel ids. */
    private static String[] channel(String config, String mmiap) throws IOException {
        // Reset the static ids so each call starts from the same defaults.
        Helper.gameID = "galrovel121005";
        Helper.channelID = "zy135";
        AssetManager assets = mock(AssetManager.class);
        // By default every asset name throws FileNotFoundException. Mockito uses the latest
        // matching stubbing, so the per-name doReturn calls below override this for the files
        // given.
        doThrow(new FileNotFoundException()).when(assets).open(anyString());
        if (config != null) {
            doReturn(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8))).when(assets).open("GalrovelConfig.xml");
        }
        if (mmiap != null) {
            doReturn(new ByteArrayInputStream(mmiap.getBytes(StandardCharsets.UTF_8))).when(assets).open("mmiap.xml");
        }
        Context context = mock(Context.class);
        doReturn(assets).when(context).getAssets();
        Helper.SetChannelID(context);
        // SetChannelID writes its result into the statics, so they are read back after the call.
        return new String[] {Helper.gameID, Helper.channelID};
    }
}
