// Stand-in for the mediation SDK (an ad service, not rebuilt here): types and called members only.
package com.ironsource.mediationsdk;

public class IronSource {
}
