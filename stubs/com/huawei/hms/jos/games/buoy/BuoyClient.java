// Stand-in for the HMS game service's float window: shown or hidden.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    private boolean shown;

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }

    /** Whether the float window shows: read by the tests. */
    public boolean isFloatWindowShown() {
        return shown;
    }
}
