/*
 * Evaluates its delegate through DelegatingHandler and flags that same result object with
 * setReturn(true). toString renders the statement as text through the decode routine below: a
 * decoded prefix followed by the delegate's text when a delegate exists, otherwise a decoded text
 * on its own. decode shares PairCipherState's static index with the other decoders that use it, so
 * it holds PairCipherState.lock for its whole run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

public final class ReturnStatement extends DelegatingHandler {

    /**
     * The four key words that decode mixes into every round; nothing in this class reassigns them.
     */
    private static char key2 = '\u7d5b';
    private static char key1 = '\ued88';
    private static char key3 = '\u3a9f';
    private static char key0 = '\ud7e0';

    public ReturnStatement(ExprNode delegate) {
        super(delegate);
    }

    
    @Override
    public final ExprValue evaluate(CommandCallback cb, CallContext ctx) {
        ExprValue value = super.evaluate(cb, ctx);
        // Mutates and returns the object the delegate produced; no new value is made.
        value.setReturn(true);
        return value;
    }

    
    @Override
    public final String toString() {
        if (getDelegate() != null) {
            // The decoded text is interned, so repeated toString calls share one String instance
            // for it.
            return new StringBuilder().append(decode("", 7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()).append(super.toString()).toString();
        }
        return decode("", Drawable.resolveOpacity(0, 0) + 7).intern();
    }

    // Decrypts a string stored as pairs of 16-bit words with a TEA-like cipher.
    private static String decode(String s, int i) {
        char[] t = (char[]) (s != null ? s.toCharArray() : s);
        // PairCipherState.index is a static counter shared with other decoders, so the lock must
        // be held from reset to last use.
        synchronized (PairCipherState.lock) {
            char[] buff = new char[t.length];
            PairCipherState.index = 0;
            char[] k = new char[2];
            // Chars are taken two at a time, so the input length must be even or the read of index
            // + 1 runs past the end.
            while (PairCipherState.index < t.length) {
                k[0] = t[PairCipherState.index];
                k[1] = t[PairCipherState.index + 1];
                int y = 58224;

                // Sixteen rounds run per pair. Each updates the second word from the first and
                // then the first from the new second. y starts at 58224 and drops by 40503 each
                // round, and the compound assignment keeps each word to 16 bits.
                for (int i2 = 0; i2 < 16; i2++) {
                    k[1] -= k[0] + y ^ (k[0] << 4) + key2 ^ (k[0] >>> 5) + key3;
                    k[0] -= k[1] + y ^ (k[1] << 4) + key0 ^ (k[1] >>> 5) + key1;
                    y -= 40503;
                }

                buff[PairCipherState.index] = k[0];
                buff[PairCipherState.index + 1] = k[1];
                PairCipherState.index += 2;
            }
            // Only the first i decoded chars are kept, so i must not exceed the input length.
            return new String(buff, 0, i);
        }
    }
}
