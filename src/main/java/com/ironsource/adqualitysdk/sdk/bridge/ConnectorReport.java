/*
 * Cannot be instantiated and holds only an enum of a connector's progress stages, declared in the
 * order STARTED, LOADED, VERIFIED.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Reports on the connectors' progress. */
final class ConnectorReport {
    private ConnectorReport() {
    }

    /** How far a connector got, as AdQualityManager tells InitValidator. */
    enum ReportKind {
        STARTED,
        LOADED,
        VERIFIED
    }
}
