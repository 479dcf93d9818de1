package com.ironsource.adqualitysdk.sdk.bridge;

/** A task posted on the main thread; its run() is its one step. */
abstract class BaseTask implements Runnable {
}
