/*
 * Answers true only when the signature verifies against the key; every other outcome is a logged
 * false.
 */
package com.galrovel.helper.HuaWei;

import android.text.TextUtils;
import android.util.Base64;

import com.galrovel.helper.GalrovelLogger;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the IAP purchase data signatures: SHA256WithRSA over the UTF-8 content, with the
 * Base64 X.509 public key and the Base64 signature.
 */
public class CipherUtil {
    private static String TAG = "Galrovel CipherUtil :";

    public static boolean doCheck(String content, String sign, String publicKey) {
        // Empty or null input is refused before any key is decoded.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            GalrovelLogger.LogError(TAG, "doCheck: empty content, sign or public key");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            GalrovelLogger.LogError(TAG, "doCheck failed: " + e.getMessage());
            return false;
        }
    }
}
