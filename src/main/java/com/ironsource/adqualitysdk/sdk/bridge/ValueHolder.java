/*
 * One accessor, with no arguments, through which callers reach the object behind a proxy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Implemented by every proxy that ProxyFactory makes: the value is the object the proxy wraps.
 */
public interface ValueHolder {
    Object getValue();
}
