package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExprList extends ExprNode {
    // Only used for parity checks: evenCounter always stays even, oddCounter always stays odd.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    private static long cipherKey = -6687582292312828947L;
    private static int cipherMask = 0;
    private static char cipherChar = '\u0000';
    private final ExprNode[] children;

    public ExprList(final List<ExprNode> list) {
        this.children = new ExprNode[list.size()];
        list.toArray(this.children);
    }

    @Override
    public final ExprValue evaluate(final CommandCallback commandCallback, final CallContext callContext) {
        List list = new ArrayList();
        final ExprNode[] children = this.children;
        final int length = children.length;
        int n = 0;

        while (n < length) {
            final int step = evenCounter + 71;
            oddCounter = step % 128;
            if (step % 2 == 0) {
                list.add(children[n].resolve(commandCallback, callContext).getValue());
                n += 23;
            } else {
                list.add(children[n].resolve(commandCallback, callContext).getValue());
                n++;
            }

            evenCounter = (oddCounter + 99) % 128;
        }

        return new ExprValue(list);
    }

    @Override
    public final String toString() {
        final String text = decodeWide((char) (11240 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), "\u53ed\u6480\uef56\ua330", "\ua941\uc7f3\ue8ac\u602b", "\u4c8f", -1396182103 - KeyEvent.getDeadChar(0, 0)).intern() +
                ExprNode.joinValues(this.children) +
                decodeWide((char) (KeyEvent.normalizeMetaState(0) + 46207), "\u53ed\u6480\uef56\ua330", "\uaa81\u684a\u7f54\uc4b4", "\u686d", 1416121002 - Drawable.resolveOpacity(0, 0))
                        .intern();
        final int step = oddCounter + 81;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            int fail = 0 / 0;
        }
        return text;
    }

    @Override
    public final boolean equals(final Object o) {
        final int step = evenCounter + 27;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            int fail = 70 / 0;
        }
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        final int next = oddCounter + 121;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            this.getClass();
            o.getClass();
            throw null;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final ExprList list = (ExprList) o;
        return Arrays.equals(this.children, list.children);
    }

    @Override
    public final int hashCode() {
        final int step = oddCounter + 63;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            Arrays.hashCode(this.children);
            throw null;
        }

        final int hash = (Arrays.hashCode(this.children));
        final int next = evenCounter + 89;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hash;
    }

    // Decodes an obfuscated string constant with a keystream built from keyText and seedText.
    private static String decodeWide(char keyMask, String seedText, String keyText, String encodedText, int seedAdjust) {
        char[] encoded = encodedText != null ? encodedText.toCharArray() : null;
        char[] keySource = keyText != null ? keyText.toCharArray() : null;
        char[] seedSource = seedText != null ? seedText.toCharArray() : null;

        synchronized (LcgDecodeState.lock) {
            final char[] keyChars = (char[]) keySource.clone();
            final char[] seedChars = (char[]) seedSource.clone();
            keyChars[0] = (char) (keyChars[0] ^ keyMask);
            seedChars[2] = (char) (seedChars[2] + seedAdjust);
            final char[] decoded = new char[encoded.length];
            LcgDecodeState.index = 0;
            while (LcgDecodeState.index < decoded.length) {
                int n3 = (LcgDecodeState.index + 2) % 4;

                int n4 = (LcgDecodeState.index + 3) % 4;

                LcgDecodeState.value = (char) ((keyChars[LcgDecodeState.index % 4] * 32718 + seedChars[n3]) % 65535);
                seedChars[n4] = (char) ((keyChars[n4] * 32718 + seedChars[n3]) / 65535);
                keyChars[n4] = LcgDecodeState.value;

                decoded[LcgDecodeState.index] = (char) (keyChars[n4] ^ encoded[LcgDecodeState.index] ^ cipherKey ^ (long) cipherMask ^ (long) cipherChar);
                ++LcgDecodeState.index;
            }

            return new String(decoded);
        }
    }

}
