// Stand-in for HUAWEI ID's service: silent sign-in succeeds only for an account that signed in
// before and has not signed out or been cancelled; the sign-in intent opens the sign-in screen.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public Task<AuthHuaweiId> silentSignIn() {
        if (HuaweiIdAuthManager.signedIn == null) {
            return new Task<AuthHuaweiId>(null, new ApiException(new Status(2002, "sign-in required", null)));
        }
        return new Task<AuthHuaweiId>(HuaweiIdAuthManager.signedIn, null);
    }

    public Intent getSignInIntent() {
        return new Intent(HuaweiIdAuthManager.SIGN_IN_ACTION);
    }

    public Task<Void> cancelAuthorization() {
        HuaweiIdAuthManager.signedIn = null;
        return new Task<Void>(null, null);
    }

    public Task<Void> signOut() {
        HuaweiIdAuthManager.signedIn = null;
        return new Task<Void>(null, null);
    }
}
