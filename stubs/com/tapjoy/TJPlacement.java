// Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): types and called members only.
package com.tapjoy;

public class TJPlacement {
    private TJPlacementVideoListener videoListener;

    /**
     * Null here; the SDK returns the placement's listener, and getName returns its name.
     */
    public TJPlacementListener getListener() {
        return null;
    }

    public String getName() {
        return null;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        videoListener = listener;
    }
}
