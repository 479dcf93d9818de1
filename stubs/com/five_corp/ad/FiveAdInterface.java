// Stand-in for the Five SDK (an ad service, not rebuilt here): types and called members only.
package com.five_corp.ad;

public interface FiveAdInterface {
    String getAdParameter();

    CreativeType getCreativeType();

    String getFiveAdTag();

    FiveAdListener getListener();

    String getSlotId();

    void setListener(FiveAdListener listener);

    void setLoadListener(FiveAdLoadListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);
}
