// Stand-in for the InMobi SDK (an ad service, not rebuilt here): types and called members only.
package com.inmobi.media.ads.network.common.model;

public class ContextData {
    public Object getAdvertisedContent() {
        return null;
    }
}
