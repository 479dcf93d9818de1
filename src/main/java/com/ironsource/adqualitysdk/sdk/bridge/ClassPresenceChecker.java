/*
 * Builds a new array of probes on every call, keeps the probes whose SDK class resolves, and reads
 * versions from adapters made for each probe. getDefaultVersions and getAdUnitsByVersion each
 * rerun the whole presence check, so probes and adapters are made anew every time. A failing probe
 * is caught: a missing class counts as absent, and a failing adapter as a null version.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tells which ad network SDKs are in the app. */
final class ClassPresenceChecker {
    private ClassPresenceChecker() {
    }

    /** The probes of the ad SDKs the bridge knows. */
    private static AdUnitInfo[] probes() {
        // The order here sets the order of every list returned below, and a probe must be in this
        // array to be checked at all.
        return new AdUnitInfo[]{new AppLovinInfo(), new BidMachineProbe(), new DtbAdRequestProbe(), new FiveAdProbe(),
                new GdtDecoderBridge(), new HyprMxProvider(), new InMobiProvider(), new InneractiveProvider(),
                new IronSourceAdQualityProbe(), new IronSourceProvider(), new MaioSdkInfo(), new MobileAdsInfo(),
                new MolocoProvider(), new MyTargetSdkInfo(), new TapjoyDecoderBridge(), new UnityDecoderBridge(),
                new ViewSpacingInfo(), new YandexDecoderBridge(), new ZoomTimeoutInfo(),
                new SdkInfoProvider.MBridgeSdkInfo(), new SdkInfoProvider.MIntegralSdkInfo(),
                new UnityDecoderBridge.UnityActivityDecoderBridge()};
    }

    /** The probes of the ad SDKs that are in the app. */
    static List<AdUnitInfo> getDefaultAdUnits() {
        List<AdUnitInfo> present = new ArrayList<>();
        for (AdUnitInfo probe : probes()) {
            if (isPresent(probe)) {
                present.add(probe);
            }
        }
        return present;
    }

    /** The versions of the SDKs that are in the app, in the order of getDefaultAdUnits. */
    static List<String> getDefaultVersions() {
        List<String> versions = new ArrayList<>();
        for (AdUnitInfo unit : getDefaultAdUnits()) {
            // A null version is kept in the list, so the list stays aligned index by index with
            // the result of getDefaultAdUnits.
            versions.add(versionOf(unit));
        }
        return versions;
    }

    /** The SDKs that are in the app, by version. */
    static Map<String, List<AdUnitInfo>> getAdUnitsByVersion() {
        Map<String, List<AdUnitInfo>> byVersion = new LinkedHashMap<>();
        for (AdUnitInfo unit : getDefaultAdUnits()) {
            // A null version groups under a null key, which LinkedHashMap allows; insertion order
            // keeps versions in the order they were first seen.
            String version = versionOf(unit);
            // Example: units A at 1.0, B at 2.0 and C at 1.0 give {1.0: [A, C], 2.0: [B]}.
            if (!byVersion.containsKey(version)) {
                byVersion.put(version, new ArrayList<AdUnitInfo>());
            }
            byVersion.get(version).add(unit);
        }
        return byVersion;
    }

    /** The ad-quality SDK's own probe, loaded alone when the SDK loads one connector only. */
    static AdUnitInfo getPrimaryAdUnit() {
        // A new probe on each call, not one taken from the probes array.
        return new IronSourceAdQualityProbe();
    }

    static String getPrimaryVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    /** The version the SDK's adapter reports; null when it reports none or its hidden name makes it fail. */
    private static String versionOf(AdUnitInfo unit) {
        try {
            AdapterBase adapter = unit.createAdapter();
            return adapter != null ? adapter.getVersion() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the probe names a class and that class is on the class path. */
    static boolean isPresent(AdUnitInfo info) {
        try {
            // A probe that returns null for its class also counts as absent.
            return info.getSdkClass() != null;
        } catch (LinkageError absent) {
            return false;
        }
    }
}
