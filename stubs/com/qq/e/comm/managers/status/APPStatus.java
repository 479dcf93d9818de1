// Stand-in for the Tencent GDT SDK (an ad service, not rebuilt here): types and called members only.
package com.qq.e.comm.managers.status;

public class APPStatus {
    public String getAPPID() {
        return null;
    }
}
