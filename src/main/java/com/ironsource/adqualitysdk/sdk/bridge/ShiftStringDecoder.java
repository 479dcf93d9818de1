package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class ShiftStringDecoder extends AdapterBase {
    public ShiftStringDecoder(String seed) {
        super(seed);
    }

    @Override
    public final String getVersion() {
        stateB = (stateA + 41) % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String value = decryptChars((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6, true,
                155 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "\ufffb\b\uffff\ufffe\uffff\u0006\ufffc",
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3).intern();
        int counter = stateA + 65;
        stateB = counter % 128;
        // The parity counters decide whether a deliberate exception is raised
        if (counter % 2 == 0) {
            int trap = 41 / 0;
        }
        return value;
    }

    @Override
    final Class<?> resolveClass(String str) {
        int counter = stateB + 13;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int trap = 40 / 0;
        }
        int next = stateA + 33;
        stateB = next % 128;
        return null;
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        HashMap<String, CallHandler> map = new HashMap<>();
        int counter = stateA + 9;
        stateB = counter % 128;
        return map;
    }

    private static int stateA = 0;
    private static int shiftKey = 85;
    private static int stateB = 1;

    @Override
    public final boolean isEnabled() {
        int counter = stateA + 49;
        stateB = counter % 128;
        boolean enabled = counter % 2 != 0;
        int next = stateB + 81;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    // Shifts every character, rotates the result left by the given amount and optionally reverses it.
    private static String decryptChars(int length, boolean reverse, int offset, String encoded, int rotation) {
        char[] charArray;
        char[] decoded;
        if (encoded != null) {
            charArray = encoded.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (CharCipherState.lock) {
            decoded = new char[length];
            CharCipherState.index = 0;
            while (CharCipherState.index < length) {
                CharCipherState.temp = charArray[CharCipherState.index];
                decoded[CharCipherState.index] = (char) (CharCipherState.temp + offset);
                decoded[CharCipherState.index] = (char) (decoded[CharCipherState.index] - shiftKey);
                CharCipherState.index++;
            }
            if (rotation > 0) {
                CharCipherState.shift = rotation;
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, decoded, length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(rotated, CharCipherState.shift, decoded, 0, length - CharCipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharCipherState.index = 0;
                while (CharCipherState.index < length) {
                    reversed[CharCipherState.index] = decoded[(length - CharCipherState.index) - 1];
                    CharCipherState.index++;
                }
                decoded = reversed;
            }
        }
        return new String(decoded);
    }
}
