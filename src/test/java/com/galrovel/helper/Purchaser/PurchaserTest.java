/*
 * Drives purchasing through U3dPlugin's entry points, with a catalogue opened before each test,
 * and reads the messages bound for Unity through received(). Tests first initialise, often clear
 * received(), and sign in where needed; they then buy, restore or ask for owned items and answer
 * the cashier screen through nextScreen() and answer(). Mockito's static mock with
 * CALLS_REAL_METHODS records every CipherUtil.doCheck call while the real check still runs. That
 * lets a test prove that each paid purchase was checked, and that a purchase without the store's
 * signature produced no message at all.
 */
package com.galrovel.helper.Purchaser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrovel.helper.GameTest;
import com.galrovel.helper.HuaWei.CipherUtil;
import com.galrovel.helper.Purchaser.PurchasingInfo.ProductInfo;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.start.GameStart;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class PurchaserTest extends GameTest {
    /**
     * The failure callback carries the same six fields Android_PurchaserPrice gives for
     * crowns_pack_a, followed by the reason PurchasingUnavailable.
     */
    private static final String FAILED_A = "UnityHelper.Unity_PurchaseFailedCallBack(crowns_pack_a,80皇冠,80皇冠,¥6.00,600,Consumable,PurchasingUnavailable)";

    @Before
    public void openStore() {
        // Product codes are separated by spaces; crowns_pack_b is not among them.
        GameStart.openStore("crowns_pack_a no_ad_pack sub_vip");
    }

    @Test
    public void initReportsThenLoadsTheStorePricesInTheCatalogueOrder() {
        U3dPlugin.Android_PurchasrInitalizd();
        assertEquals(Collections.singletonList("UnityHelper.Unity_PurchaseInitializedCallBack(true)"), received());
        // Fields come in catalogue order: code, title, description, price text, 600, and the
        // product type.
        assertArrayEquals(new String[] {"crowns_pack_a", "80皇冠", "80皇冠", "¥6.00", "600", "Consumable"},
                U3dPlugin.Android_PurchaserPrice("crowns_pack_a"));
    }

    @Test
    public void priceTypeIsAskedOfTheStoreAndReadBackForEachKind() {
        U3dPlugin.Android_PurchasrInitalizd();
        // Index 5 is the product type, the last of the six fields.
        assertEquals("NonConsumable", U3dPlugin.Android_PurchaserPrice("no_ad_pack")[5]);
        assertEquals("Subscription", U3dPlugin.Android_PurchaserPrice("sub_vip")[5]);
        assertFalse("not sold by the store: dropped", ProductInfo.GetProductMap().containsKey("crowns_pack_b"));
    }

    @Test
    public void buyWithoutNetworkFailsWithAToast() {
        U3dPlugin.Android_PurchasrInitalizd();
        // Drop the initialisation callback so only the buy's messages are compared.
        received().clear();
        // Every network the shadow ConnectivityManager knows is marked disconnected, so no
        // connection remains for the buy.
        for (NetworkInfo network : ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        U3dPlugin.Android_PurchaserBuyId("crowns_pack_a");
        assertEquals(Collections.singletonList(FAILED_A), received());
        assertEquals("您当前无网络，请您连接网络后重试！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buySignedOutFailsWithAToastAndOpensTheSignInScreen() {
        U3dPlugin.Android_PurchasrInitalizd();
        received().clear();
        U3dPlugin.Android_PurchaserBuyId("crowns_pack_a");
        assertEquals(Collections.singletonList(FAILED_A), received());
        assertEquals("您当前未登陆，请您登陆成功后再次购买", ShadowToast.getTextOfLatestToast());
        // No signIn() was made, so the buy also starts the Huawei sign-in screen.
        assertEquals(HuaweiIdAuthManager.SIGN_IN_ACTION, nextScreen().intent.getAction());
    }

    @Test
    public void eachUnpaidCashierResultReachesTheFailedCallbackOnce() {
        U3dPlugin.Android_PurchasrInitalizd();
        signIn();
        // Five answers to the cashier: cashierResult() with no setPaidPurchase in this test,
        // return codes 60051, -1 and 1, and a null intent. Each must end in exactly one failed
        // callback.
        Intent[] results = {IapClient.cashierResult(), code(60051), code(-1), code(1), null};
        for (Intent result : results) {
            received().clear();
            U3dPlugin.Android_PurchaserBuyId("crowns_pack_a");
            ShadowActivity.IntentForResult cashier = nextScreen();
            // The cashier is started for a result with request code 4002, which answer() hands
            // back.
            assertEquals(4002, cashier.requestCode);
            answer(cashier, result);
            assertEquals(Collections.singletonList(FAILED_A), received());
        }
    }

    @Test
    public void paidPurchasesWithoutTheStoreSignatureAreNotDelivered() {
        U3dPlugin.Android_PurchasrInitalizd();
        signIn();
        for (String code : new String[] {"crowns_pack_a", "no_ad_pack"}) {
            // crowns_pack_a is sent as kind 0 and no_ad_pack as kind 1, each with its own token.
            String data = purchase(code, code.equals("no_ad_pack") ? 1 : 0, "token-" + code);
            // The paid purchase carries a Base64 value that is not the store's signature of this
            // data.
            IapClient.setPaidPurchase(data, "bm90IHRoZSBzdG9yZSdz");
            // CALLS_REAL_METHODS keeps doCheck's real answer. Closing the static mock in
            // try-with-resources stops it from reaching later loops or tests.
            try (MockedStatic<CipherUtil> cipher = Mockito.mockStatic(CipherUtil.class, Mockito.CALLS_REAL_METHODS)) {
                U3dPlugin.Android_PurchaserBuyId(code);
                answer(nextScreen(), IapClient.cashierResult());
                // The check must get exactly this purchase's data and signature; the key is not
                // pinned.
                cipher.verify(() -> CipherUtil.doCheck(eq(data), eq("bm90IHRoZSBzdG9yZSdz"), anyString()));
            }
        }
        // Neither purchase may send any message, not even a failure.
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void restoreChecksEachOwnedConsumableAndTellsTheStartOncePerQuery() {
        U3dPlugin.Android_PurchasrInitalizd();
        received().clear();
        U3dPlugin.Android_PurchaserRestore();
        // Restore while signed out must send nothing at all.
        assertEquals("signed out: nothing", Collections.emptyList(), received());

        signIn();
        // Two purchases of the same consumable with different tokens, so each must be checked on
        // its own.
        String first = purchase("crowns_pack_a", 0, "restore-1");
        String second = purchase("crowns_pack_a", 0, "restore-2");
        IapClient.setPaidPurchase(first, "c2lnbmF0dXJl");
        IapClient.setPaidPurchase(second, "c2lnbmF0dXJl");
        try (MockedStatic<CipherUtil> cipher = Mockito.mockStatic(CipherUtil.class, Mockito.CALLS_REAL_METHODS)) {
            U3dPlugin.Android_PurchaserRestore();
            cipher.verify(() -> CipherUtil.doCheck(eq(first), anyString(), anyString()));
            cipher.verify(() -> CipherUtil.doCheck(eq(second), anyString(), anyString()));
        }
        // Two owned purchases still give a single restore-start message, and no delivery message.
        assertEquals(Collections.singletonList("UnityHelper.Unity_PurchaseRestoreStartCallback(true)"), received());
    }

    @Test
    public void ownedNonConsumablesAreCheckedAndNotDeliveredWithoutTheStoreSignature() {
        // No initialisation or sign-in happens here; the owned non-consumable is asked for
        // directly.
        String owned = purchase("no_ad_pack", 1, "owned-no-ad");
        IapClient.setPaidPurchase(owned, "c2lnbmF0dXJl");
        try (MockedStatic<CipherUtil> cipher = Mockito.mockStatic(CipherUtil.class, Mockito.CALLS_REAL_METHODS)) {
            U3dPlugin.Android_PurchaseNonConsumable();
            cipher.verify(() -> CipherUtil.doCheck(eq(owned), eq("c2lnbmF0dXJl"), anyString()));
        }
        assertEquals(Collections.emptyList(), received());
    }

    private static Intent code(int returnCode) {
        return new Intent().putExtra(IapClient.EXTRA_RETURN_CODE, returnCode);
    }

    /**
     * For example, purchase("no_ad_pack", 1, "t") gives
     * {"productId":"hero_rush_no_ad_pack","kind":1,"purchaseState":0,"purchaseToken":"t"}, the
     * catalogue code with the hero_rush_ prefix.
     */
    private static String purchase(String code, int kind, String token) {
        return "{\"productId\":\"hero_rush_" + code + "\",\"kind\":" + kind + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
    }
}
