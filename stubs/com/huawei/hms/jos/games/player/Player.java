// Stand-in for the HMS game service's player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;
    private final String openId;
    private final String unionId;

    public Player(String displayName, String openId, String unionId) {
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Returns the open ID here, while in HMS the player ID is a separate ID.
     */
    public String getPlayerId() {
        return openId;
    }
}
