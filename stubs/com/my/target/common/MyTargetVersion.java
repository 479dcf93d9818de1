// Stand-in for the myTarget SDK (an ad service, not rebuilt here): types and called members only.
package com.my.target.common;

public class MyTargetVersion {
}
