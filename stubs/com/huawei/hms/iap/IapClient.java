// Stand-in for HMS IAP's client (a billing service, so it answers unpaid). The store holds the
// product table that it is given, as a store console does, and answers a query for the price type
// asked. The cashier answers cancelled (60000) and nothing is owned, unless a test's own call sets
// a paid purchase. No purchase data is ever signed here.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    public static final String CASHIER_ACTION = "com.huawei.hms.iap.CASHIER";
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_PURCHASE_SIGNATURE = "inAppDataSignature";

    private static final Map<String, ProductInfo> products = new LinkedHashMap<String, ProductInfo>();
    /** Owned purchases: purchase data to its signature. */
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();
    private static String[] paidPurchase;

    /** The store console: a product that the store sells. */
    public static void putProduct(ProductInfo product) {
        products.put(product.getProductId(), product);
    }

    /** A test's own call: this purchase is paid, so owned, and the next cashier answers with it. */
    public static void setPaidPurchase(String purchaseData, String signature) {
        owned.put(purchaseData, signature);
        paidPurchase = new String[] {purchaseData, signature};
    }

    /** The cashier screen's answer, as the result Intent that it hands back. */
    public static Intent cashierResult() {
        Intent data = new Intent();
        if (paidPurchase == null) {
            return data.putExtra(EXTRA_RETURN_CODE, 60000);
        }
        data.putExtra(EXTRA_RETURN_CODE, 0).putExtra(EXTRA_PURCHASE_DATA, paidPurchase[0])
                .putExtra(EXTRA_PURCHASE_SIGNATURE, paidPurchase[1]);
        paidPurchase = null;
        return data;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // Always reports a ready environment, unlike HMS IAP, which fails when no account is
        // signed in or the region is not supported.
        return new Task<IsEnvReadyResult>(new IsEnvReadyResult("CN"), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<ProductInfo>();
        for (String productId : req.getProductIds()) {
            ProductInfo product = products.get(productId);
            if (product == null || product.getPriceType() != req.getPriceType()) {
                return new Task<ProductInfoResult>(null, fail(60002, "product not found: " + productId));
            }
            found.add(product);
        }
        return new Task<ProductInfoResult>(new ProductInfoResult(found), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (!products.containsKey(req.getProductId())) {
            return new Task<PurchaseIntentResult>(null, fail(60002, "product not found: " + req.getProductId()));
        }
        Intent cashier = new Intent(CASHIER_ACTION).putExtra("productId", req.getProductId());
        return new Task<PurchaseIntentResult>(new PurchaseIntentResult(new Status(0, "cashier", cashier)), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<String>();
        List<String> signatures = new ArrayList<String>();
        for (Map.Entry<String, String> purchase : owned.entrySet()) {
            try {
                if (new InAppPurchaseData(purchase.getKey()).getKind() == req.getPriceType()) {
                    data.add(purchase.getKey());
                    signatures.add(purchase.getValue());
                }
            } catch (JSONException e) {
                return new Task<OwnedPurchasesResult>(null, fail(-1, e.getMessage()));
            }
        }
        return new Task<OwnedPurchasesResult>(new OwnedPurchasesResult(data, signatures), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (String purchase : owned.keySet()) {
            try {
                if (new InAppPurchaseData(purchase).getPurchaseToken().equals(req.getPurchaseToken())) {
                    owned.remove(purchase);
                    return new Task<ConsumeOwnedPurchaseResult>(new ConsumeOwnedPurchaseResult(purchase), null);
                }
            } catch (JSONException e) {
                return new Task<ConsumeOwnedPurchaseResult>(null, fail(-1, e.getMessage()));
            }
        }
        return new Task<ConsumeOwnedPurchaseResult>(null, fail(60053, "not owned: " + req.getPurchaseToken()));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra(EXTRA_RETURN_CODE, -1),
                data.getStringExtra(EXTRA_PURCHASE_DATA), data.getStringExtra(EXTRA_PURCHASE_SIGNATURE));
    }

    private static IapApiException fail(int code, String message) {
        return new IapApiException(new Status(code, message, null));
    }
}
