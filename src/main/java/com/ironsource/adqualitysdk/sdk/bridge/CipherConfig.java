/*
 * Holds one static key, typed as Object, for readers to cast as they need.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Key material of EncryptedStorage's ValueCipher; like the package's other keys it stays hidden (empty). */
final class CipherConfig {
    static final Object cipherKey = "";

    private CipherConfig() {
    }
}
