/*
 * Abstract base for expression nodes. Subclasses supply evaluate, and callers go through resolve,
 * which keeps evaluating as long as a result wraps another node, so a node can return a further
 * node instead of a plain value. joinValues renders an array of children as one string, with a
 * decoded separator between items and a decoded delimiter around String items. decodeChars builds
 * those pieces from slices of charTable under a shared lock, because its loop counter lives in
 * DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.charset.StandardCharsets;

public abstract class ExprNode {
    // Only used for parity checks: evenCounter always stays even, oddCounter always stays odd.
    private static int evenCounter = 0;
    private static int oddCounter = 1;

    private static char[] charTable = {22,'&',17};

    public abstract ExprValue evaluate(CommandCallback commandCallback, CallContext callContext);

    // Evaluates this node and keeps evaluating while the result holds another node.
    public final ExprValue resolve(final CommandCallback commandCallback, final CallContext callContext) {
        ExprNode node = this;
        // Iterates instead of recursing, so a chain of nodes that return nodes unwinds at constant
        // stack depth. Each pass replaces node with the node found in the result.
        while (true) {
            final ExprValue exprValue = node.evaluate(commandCallback, callContext);
            // A null result goes straight back to the caller, so callers of resolve must be ready
            // for null.
            if (exprValue == null) {
                return exprValue;
            }

            int step = oddCounter + 39;
            evenCounter = step % 128;
            if (step % 2 != 0) {
                exprValue.getValue();
                throw null;
            }
            if (!(exprValue.getValue() instanceof ExprNode)) {
                return exprValue;
            }

            step = oddCounter + 83;
            evenCounter = step % 128;
            if (step % 2 != 0) {
                final ExprNode next = (ExprNode) exprValue.getValue();
                throw null;
            }
            node = (ExprNode) exprValue.getValue();
            evenCounter = (oddCounter + 65) % 128;
        }
    }

    static String joinValues(final Object[] array) {
        // Acts as a flag: it is 1 until the first element is appended and 0 after, so the
        // separator goes only between elements. An empty array gives an empty string.
        int first = 1;
        final StringBuilder sb = new StringBuilder();
        for (final Object o : array) {
            if (!(first != 0)) {
                sb.append(decodeChars("\0\0", new int[]{0,2,0,1}, true).intern());
            }

            // Strings get the same delimiter on both sides. Other values, null included, go
            // through StringBuilder.append(Object).
            if (o instanceof String) {
                evenCounter = (oddCounter + 87) % 128;
                sb.append(decodeChars("\0", new int[]{2,1,0,0}, false).intern());
                sb.append(o);
                sb.append(decodeChars("\0", new int[]{2,1,0,0}, false).intern());
            } else {
                sb.append(o);
                evenCounter = (oddCounter + 101) % 128;
            }

            oddCounter = (evenCounter + 9) % 128;
            first = 0;
        }
        return sb.toString();
    }

    // Decodes an obfuscated string constant taken from a slice of charTable.
    private static String decodeChars(String cipher, int[] params, boolean reversed) {
        final byte[] keyBytes = cipher != null ? cipher.getBytes(StandardCharsets.ISO_8859_1) : null;
        // DecodeState.index is a shared static counter, so every step runs under DecodeState.lock
        // to keep concurrent callers from advancing each other's index.
        synchronized (DecodeState.lock) {
            // params holds offset, length, shift and rotation in that order. The slice
            // charTable[offset, offset+length) must fit inside the three-entry table.
            final int offset = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] message = new char[length];
            System.arraycopy(charTable, offset, message, 0, length);

            if (keyBytes != null) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Each output char is twice the input char minus the previous output char,
                    // plus one where the key byte is 1, so keyBytes needs at least length entries.
                    // For inputs 5 and 9 with key bytes 1 and 0: out0 = 11 and out1 = 18 - 11 = 7.
                    if (keyBytes[DecodeState.index] == 1) {
                        decoded[DecodeState.index] = (char) (((message[DecodeState.index] << 1) + 1) - (DecodeState.index == 0 ? 0 : decoded[DecodeState.index - 1]));
                    } else {
                        decoded[DecodeState.index] = (char) (((message[DecodeState.index] << 1)) - (DecodeState.index == 0 ? 0 : decoded[DecodeState.index - 1]));
                    }
                    DecodeState.index++;
                }
                message = decoded;
            }

            // Left rotation by rotation places: for a, b, c with rotation 1 the result is b, c, a.
            if (rotation > 0) {
                char[] decoded = new char[length];
                System.arraycopy(message, 0, decoded, 0, length);
                System.arraycopy(decoded, 0, message, length - rotation, rotation);
                System.arraycopy(decoded, rotation, message, 0, length - rotation);
            }

            if (reversed) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    decoded[DecodeState.index] = message[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                message = decoded;
            }

            // A shift of zero or below leaves the chars unchanged.
            if (shift > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    message[DecodeState.index] = (char) (message[DecodeState.index] - params[2]);
                    DecodeState.index++;
                }
            }

            return new String(message);
        }
    }
}
