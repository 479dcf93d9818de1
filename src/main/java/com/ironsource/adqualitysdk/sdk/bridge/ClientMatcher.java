/*
 * A single test over a HookResult; each subclass decides what counts as a match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Tells whether a found field is the one searched for. */
abstract class ClientMatcher {
    abstract boolean matches(HookResult hookResult);
}
