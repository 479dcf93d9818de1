/*
 * A link in a singly linked chain: each wrapper holds its entry and the wrapper of the entry it
 * depends on, with null ending the chain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A config entry together with the chain of entries it depends on. */
final class TaskWrapper {
    final ConfigEntry entry;
    final TaskWrapper dependency;

    TaskWrapper(ConfigEntry entry, TaskWrapper dependency) {
        this.entry = entry;
        this.dependency = dependency;
    }
}
