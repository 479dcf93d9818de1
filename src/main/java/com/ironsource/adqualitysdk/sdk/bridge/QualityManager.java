package com.ironsource.adqualitysdk.sdk.bridge;

/** The manager whose config LoadAdTask requests; the package reads nothing of it yet. */
final class QualityManager {
}
