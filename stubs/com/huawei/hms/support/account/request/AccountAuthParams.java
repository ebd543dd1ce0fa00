// Stand-in for HUAWEI ID's account request parameters (a sign-in service, not rebuilt).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
