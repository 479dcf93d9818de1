/*
 * Implements a try/catch statement for the interpreted command language. evaluate runs the try
 * block under a child callback. If that throws, the handler records the try block and itself on
 * the callback. It then binds the throwable under the error variable's normalized name in a fresh
 * environment and runs the catch block there. countLinesRun and computeSize report the statement's
 * size from the two blocks. toString joins the blocks and variable with strings decrypted by
 * decode's 16-round pair cipher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class FallbackHandler extends Statement {

    /**
     * The four key words for decode: key2 and key3 mix into the first half-round, key0 and key1
     * into the second.
     */
    private static char key2 = '\u15c7';
    private static char key1 = '\udc1f';
    private static char key3 = '\u8f76';
    private static char key0 = '\ua01a';

    private final SequenceRule tryBlock;
    private final SequenceRule catchBlock;
    private final Metadata errorVariable;

    public FallbackHandler(SequenceRule tryBlock, SequenceRule catchBlock, Metadata errorVariable) {
        this.tryBlock = tryBlock;
        this.catchBlock = catchBlock;
        this.errorVariable = errorVariable;
    }

    // Runs the try block; if it throws, runs the catch block with the error bound to errorVariable.
    @Override
    public final ExprValue evaluate(CommandCallback callback, CallContext context) {
        try {
            if (tryBlock != null) {
                // The child callback keeps the try block's bindings apart from the caller's. Any
                // Throwable, Errors included, goes to the catch path.
                return tryBlock.evaluate(new CommandCallback(callback), context);
            }

        } catch (Throwable throwable) {
            // The try block is always recorded. The handler itself is recorded only when a catch
            // block runs, which is the state countLinesRun looks for.
            callback.push(tryBlock);
            if (catchBlock != null) {
                callback.push(this);
                Map<String, Object> environment = new HashMap<>();

                if (errorVariable != null) {
                    // Without an error variable, the catch block runs with an empty environment.
                    environment.put(StringUtils2.normalize(errorVariable.getName()), throwable);
                }
                return catchBlock.evaluate(new CommandCallback(environment, callback), context);
            }
        }
        // Reached when there is no try block, or when the try block threw and there is no catch
        // block; in that case the throwable is dropped.
        return new ExprValue(null);
    }

    
    @Override
    public final int countLinesRun(CommandCallback callback) {
        // Once the catch path has recorded this handler, the statement counts as one line;
        // otherwise it counts the size of its try block.
        if (callback.contains(this)) {
            return 1;
        }
        return tryBlock.computeSize();
    }

    
    @Override
    public final int computeSize() {
        // The catch block adds its size minus one: try 3 and catch 2 give 4, and try 3 with no
        // catch gives 3.
        return tryBlock.computeSize() + (catchBlock != null ? catchBlock.computeSize() - 1 : 0);
    }

    
    @Override
    public final String toString() {
        return new StringBuilder().append(decode("", (android.os.Process.myPid() >> 22) + 4).intern()).append(tryBlock).append(decode("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8).intern()).append(errorVariable).append(decode("", AndroidCharacter.getMirror('0') - 46).intern()).append(catchBlock).toString();
    }

    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FallbackHandler that = (FallbackHandler) o;

        if (tryBlock != null) {
            if (!tryBlock.equals(that.tryBlock)) {
                return false;
            }
        } else if (that.tryBlock != null) {
            return false;
        }

        if (catchBlock != null) {
            if (!catchBlock.equals(that.catchBlock)) {
                return false;
            }
        } else if (that.catchBlock != null) {
            return false;
        }

        if (errorVariable != null) {
            return errorVariable.equals(that.errorVariable);
        }
        return that.errorVariable == null;
    }

    
    @Override
    public final int hashCode() {
        int i = tryBlock != null ? tryBlock.hashCode() : 0;
        // Combines the same three fields that equals compares, with 31 as the multiplier and null
        // counted as 0.
        int result = 31 * i;
        if (catchBlock != null) {
            result += catchBlock.hashCode();
        }
        return 31 * result + (errorVariable != null ? errorVariable.hashCode() : 0);
    }

    // Decrypts a string stored as pairs of 16-bit words with a TEA-like cipher.
    private static String decode(String s, int i) {
        // The input is processed two chars at a time, each pair being one cipher block.
        char[] t = (char[]) (s != null ? s.toCharArray() : s);
        synchronized (PairCipherState.lock) {
            char[] buff = new char[t.length];
            PairCipherState.index = 0;
            char[] k = new char[2];
            while (PairCipherState.index < t.length) {
                k[0] = t[PairCipherState.index];
                k[1] = t[PairCipherState.index + 1];
                // y starts at a fixed value and drops by a fixed step each round. Each round first
                // takes from the second word a mix of the first, then from the first a mix of the
                // second, reversing the order of a TEA encryption round.
                int y = 58224;

                for (int i2 = 0; i2 < 16; i2++) {
                    k[1] -= k[0] + y ^ (k[0] << 4) + key2 ^ (k[0] >>> 5) + key3;
                    k[0] -= k[1] + y ^ (k[1] << 4) + key0 ^ (k[1] >>> 5) + key1;
                    y -= 40503;
                }

                buff[PairCipherState.index] = k[0];
                buff[PairCipherState.index + 1] = k[1];
                PairCipherState.index += 2;
            }
            // Only the first i chars are kept, so padding in the last pair is dropped: three plain
            // chars stored in four decrypted chars, with i = 3, return three.
            return new String(buff, 0, i);
        }
    }
}
