package com.ironsource.adqualitysdk.sdk.bridge;

/** Data that a manager's connectors share; handed to each TaskScheduler and its scopes. */
final class DataProvider {
}
