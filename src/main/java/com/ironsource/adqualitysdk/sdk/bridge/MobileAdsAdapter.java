/*
 * A name-only adapter over AdapterBase with one subclass; the subclass differs only by its type,
 * so code can tell the two apart by class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The adapter of the Google Mobile Ads probe: the bridge calls nothing of that SDK, so it carries
 * its name only. The probe makes the check variant when the class it checks for loads.
 */
class MobileAdsAdapter extends AdapterBase {
    MobileAdsAdapter(String name) {
        super(name);
    }

    static final class MobileAdsCheckAdapter extends MobileAdsAdapter {
        MobileAdsCheckAdapter(String name) {
            super(name);
        }
    }
}
