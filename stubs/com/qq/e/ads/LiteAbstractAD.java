// Stand-in for the Tencent GDT SDK (an ad service, not rebuilt here): types and called members only.
package com.qq.e.ads;

import java.util.Map;

public class LiteAbstractAD {
    public Map<String, Object> getExtraInfo() {
        return null;
    }
}
