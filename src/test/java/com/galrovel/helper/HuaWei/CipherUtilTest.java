/*
 * Checks CipherUtil.doCheck against a freshly generated 2048-bit RSA key pair. Data signed with
 * SHA256WithRSA must verify against the Base64 of the public key's X.509 encoding. A changed
 * payload, another key, a signature that is not one, empty data or a null signature must each give
 * false instead of throwing.
 */
package com.galrovel.helper.HuaWei;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {
    @Test
    public void onlyTheSignedDataWithItsKeyVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        // A second pair supplies a valid public key that did not make the signature.
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        String data = "{\"productId\":\"hero_rush_crowns_pack_a\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(CipherUtil.doCheck(data, sign, key));
        // Replacing '0' with '1' turns purchaseState 0 into 1, so the data differs in a single
        // byte.
        assertFalse(CipherUtil.doCheck(data.replace('0', '1'), sign, key));
        assertFalse(CipherUtil.doCheck(data, sign, otherKey));
        // These 20 Base64 characters are 15 bytes, far short of the 256 bytes a 2048-bit RSA
        // signature takes.
        assertFalse(CipherUtil.doCheck(data, "bm90IGEgc2lnbmF0dXJl", key));
        assertFalse(CipherUtil.doCheck("", sign, key));
        // A throw here would error the test, so null must come back as false.
        assertFalse(CipherUtil.doCheck(data, null, key));
    }
}
