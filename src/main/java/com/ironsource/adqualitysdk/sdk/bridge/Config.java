/*
 * Pairs a mutable Settings object with a matcher, a list of field paths and a search depth. A
 * script fills Settings through its setters, and createConfig then binds those settings to a
 * matcher, paths and depth. Every setting is a boxed value, so null means it was never set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A hook config: the settings a script gave through Bridge.Invoker, with the matcher, the field
 * paths and the search depth it was made for.
 */
public final class Config {
    /**
     * Settings is held by reference, so setters called after createConfig still change what this
     * Config sees.
     */
    private final Settings settings;
    private final ClientMatcher matcher;
    /**
     * The list is stored as passed, so later changes to the caller's list show up here.
     */
    private final List<String> paths;
    private final int depth;

    private Config(Settings settings, ClientMatcher matcher, List<String> paths, int depth) {
        this.settings = settings;
        this.matcher = matcher;
        this.paths = paths;
        this.depth = depth;
    }

    public static final class Settings {
        /**
         * Boolean settings are boxed so that null can mean "not set", separate from false.
         */
        private Boolean active;
        private Boolean cacheEnabled;
        private Boolean debug;
        private Boolean enabledFlag;
        private Boolean strict;
        private Boolean verbose;
        /**
         * Integer settings likewise use null for "not set", kept apart from zero.
         */
        private Integer batchSize;
        private Integer delay;
        private Integer limit;
        private Integer priority;
        private Integer retries;
        private Integer timeoutMs;
        private Integer window;
        /**
         * This is the script function tied to these settings.
         */
        private Descriptor descriptor;

        /**
         * Each call makes a new Config over this same Settings object, so configs built from one
         * Settings all see any later setter call.
         */
        public Config createConfig(ClientMatcher matcher, List<String> paths, int depth) {
            return new Config(this, matcher, paths, depth);
        }

        public void setActive(Boolean active) {
            this.active = active;
        }

        public void setCacheEnabled(Boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
        }

        public void setDebug(Boolean debug) {
            this.debug = debug;
        }

        public void setEnabledFlag(Boolean enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public void setStrict(Boolean strict) {
            this.strict = strict;
        }

        public void setVerbose(Boolean verbose) {
            this.verbose = verbose;
        }

        public void setBatchSize(Integer batchSize) {
            this.batchSize = batchSize;
        }

        public void setDelay(Integer delay) {
            this.delay = delay;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public void setRetries(Integer retries) {
            this.retries = retries;
        }

        public void setTimeoutMs(Integer timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        public void setWindow(Integer window) {
            this.window = window;
        }

        public void setDescriptor(Descriptor descriptor) {
            this.descriptor = descriptor;
        }
    }
}
