// Stand-in for the BidMachine SDK (an ad service, not rebuilt here): types and called members only.
package io.bidmachine;

public class BidMachine {
}
