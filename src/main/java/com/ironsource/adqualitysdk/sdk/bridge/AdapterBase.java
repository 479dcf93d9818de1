/*
 * A base class whose defaults all mean nothing: no version, no class, an empty handler map, off
 * and not ready, and no host or region. A subclass overrides only what its SDK supports, so
 * callers must handle the null and false defaults. The connector reaches the SDK only through
 * resolveClass and the CallHandler map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hooks one ad network SDK: reports the SDK's version, resolves the SDK classes the connector
 * names, and holds the handlers the connector calls on the SDK's objects (reading and installing
 * their listeners, reading their fields). An adapter that overrides none of these only carries
 * its name.
 */
public abstract class AdapterBase {
    /** One call the connector can make on the SDK: the arguments, then the request it came with. */
    public interface CallHandler {
        /**
         * Gets the call's arguments as a list in order; whatever it returns goes back to the
         * connector as the call's result.
         */
        Object handle(List<Object> args, AdapterRequest request);
    }

    /**
     * The name given at construction, which getValue returns unchanged.
     */
    private final String value;

    /**
     * The constructor is package-private, so only classes in this package can subclass
     * AdapterBase.
     */
    AdapterBase(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The SDK's version, or null when the bridge has no call that tells it. */
    public String getVersion() {
        return null;
    }

    /** The SDK class the connector names, or null when the name is not one of the SDK's. */
    Class resolveClass(String name) {
        return null;
    }

    /** The connector's calls on the SDK's objects, by name. */
    Map<String, CallHandler> getHandlers() {
        // Builds a new map on each call, so one caller adding to it never affects another.
        return new HashMap<>();
    }

    /**
     * Off unless an adapter turns them on: the ad-quality SDK's own adapters (the string decoder
     * ones) turn on isEnabled, two of them isReady too; the ad network adapters leave both off.
     */
    public boolean isEnabled() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    /** The host and region of the SDK's service, or null when the adapter names none. */
    public String getHost() {
        return null;
    }

    public String getRegion() {
        return null;
    }

    /** Lets go of what the adapter holds once its connector is loaded; the adapters here hold nothing. */
    public void release() {
    }
}
