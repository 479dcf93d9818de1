package com.ironsource.adqualitysdk.sdk;

/** Kind of the device id the app hands the SDK; the package names none of its kinds. */
public enum ISAdQualityDeviceIdType {
}
