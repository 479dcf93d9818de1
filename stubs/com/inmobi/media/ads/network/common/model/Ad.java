// Stand-in for the InMobi SDK (an ad service, not rebuilt here): types and called members only.
package com.inmobi.media.ads.network.common.model;

public class Ad {
    public Object getContextData() {
        return null;
    }

    public Object getCreativeId() {
        return null;
    }

    public Object getRewards() {
        return null;
    }

    public Object getWebVast() {
        return null;
    }
}
