// Stand-in for the Moloco SDK (an ad service, not rebuilt here): types and called members only.
package com.moloco.sdk.publisher;

public class Moloco {
}
