// Stand-in for the HMS game service's players client: the signed-in account's player.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClientImpl {
    /**
     * Does not check that the game service was initialised, which HMS requires before this call.
     */
    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
        if (account == null) {
            return new Task<Player>(null, new ApiException(new Status(7018, "not signed in", null)));
        }
        return new Task<Player>(new Player(account.getDisplayName(), account.getOpenId(), account.getUnionId()), null);
    }
}
