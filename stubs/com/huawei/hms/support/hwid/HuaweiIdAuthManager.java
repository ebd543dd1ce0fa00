// Stand-in for HUAWEI ID (a sign-in service, not rebuilt). It keeps the account that signed in on
// this device; the sign-in screen's result Intent carries the account that signed in.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";
    public static final String EXTRA_ACCOUNT = "huaweiAccount";

    /** The account signed in on this device, or null. */
    public static AuthHuaweiId signedIn;

    /**
     * The activity and parameters are ignored here; HUAWEI ID signs in with the parameters asked.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        AuthHuaweiId account = (AuthHuaweiId) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new Task<AuthHuaweiId>(null, new ApiException(new Status(2012, "sign-in cancelled", null)));
        }
        signedIn = account;
        return new Task<AuthHuaweiId>(account, null);
    }
}
