/*
 * Holds constants only: three distinct integer request codes and one long key string, all
 * implicitly public, static and final.
 */
package com.galrovel.helper.IEvnValues;

public interface HuaWeiIEvnValues {

    /**
     * 3000 differs from 4001 and 4002, so a check comparing a returned code against these values
     * matches at most one.
     */
    int SIGN_IN_INTENT = 3000;

    /**
     * iap检查登陆态的requestCode
     */
    int REQ_CODE_IAP_CHECK_LOGIN = 4001;
    int REQ_CODE_BUYWITHPRICE = 4002;
    /**
     * The literals are concatenated into one constant. Editing or reordering any piece changes the
     * whole key.
     */
    String PUBLIC_KEY =
            "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEApbnEQ2jN8txBf713cy6zGk6wXWdZip/crZ" +
                    "VCibejyBvKUCLtOpg1YpYWdsUkb8Wkon2wpWT3NQCU15mK1umGQSQ3lc5BIn+jKQravnxRVH/61jgFunDuW8QUXH" +
                    "XqgvaTfMcViYQ9Svzf0VcPTzqb3chGRDZaZkiJEiBYyZEGv4eNPlGx7HfmUJ1im9Q5v1wsQGBTixYaNNKHe4vCTh" +
                    "/hnEjU9fJTCFJZ4C3LqvRBHpPy4T4Ao20PN0l4sxhlrrRD+k3t+tasKkxeNx+gj9+Qwea9W6MToKzXfxcqHCRBMVT" +
                    "CWzlDjMSjXsRyOf1OqL5m9Jz1FAaknrpu5tYwJMAoJUTT4XMUh3qppU0JjKcV6CF43wBHODOMDXFfh0qcOHGruAPc" +
                    "086jjX6tPTqq+NLVuonmnGUlydWWPWVDyBVYQ6fbNqVpZDFOSvLAHrq7tjtkThuoQA161sLmeo9c5K1MKlo62BZPgNi" +
                    "7rT4tFc0WXAyHryaguivHvxRXkXZpeKOfAgMBAAE=";
}
