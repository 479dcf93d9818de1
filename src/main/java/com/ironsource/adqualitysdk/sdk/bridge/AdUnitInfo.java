/*
 * Each subclass describes one SDK. ClassPresenceChecker calls getSdkClass to test whether the SDK
 * is present and createAdapter to read its version, while getDescriptor builds a connector
 * descriptor from getName alone.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * One ad network SDK the bridge can hook: its connector name, the class whose presence shows the
 * SDK is in the app, and the adapter that hooks it, made with the adapter's own name.
 */
public abstract class AdUnitInfo {
    public abstract String getName();

    /** The SDK's class; referring to it throws NoClassDefFoundError when the SDK is absent. */
    public abstract Class getSdkClass();

    /** The name handed to the adapter that {@link #createAdapter()} makes. */
    public abstract String getAdapterName();

    public abstract AdapterBase createAdapter();

    /** The connector to download for this SDK: named, found and versioned by the unit's name. */
    ConnectorSource.Descriptor getDescriptor() {
        return new ConnectorSource.Descriptor(getName());
    }
}
