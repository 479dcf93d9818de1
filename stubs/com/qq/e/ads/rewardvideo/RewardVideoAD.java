// Stand-in for the Tencent GDT SDK (an ad service, not rebuilt here): types and called members only.
package com.qq.e.ads.rewardvideo;

import java.util.Map;

public class RewardVideoAD {
    public Map<String, String> getExts() {
        return null;
    }

    public int getRewardAdType() {
        return 0;
    }

    public static class ADListenerAdapter {
    }
}
