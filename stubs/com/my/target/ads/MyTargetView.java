// Stand-in for the myTarget SDK (an ad service, not rebuilt here): types and called members only.
package com.my.target.ads;

public class MyTargetView {
    public static class AdSize {
    }

    public interface MyTargetViewListener {
    }
}
