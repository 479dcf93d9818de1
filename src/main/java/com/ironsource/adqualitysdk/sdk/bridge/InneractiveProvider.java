/*
 * Describes the Inneractive network to the bridge layer by giving a display name, an adapter name,
 * the InneractiveAdManager class and a new InneractiveAdapter. Both names come from decodeString,
 * which XORs each character with its index times a salt and with keySeed, under the shared
 * IndexXorDecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class InneractiveProvider extends AdUnitInfo {
    @Override
    public final String getName() {
        // A maximum key code below 65536 shifts to 0, giving salt 16139.
        return decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 16139).intern();
    }

    @Override
    public final Class getSdkClass() {
        return InneractiveAdManager.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        return new InneractiveAdapter(this.getAdapterName());
    }


    @Override
    public final String getAdapterName() {
        return decodeString("", ExpandableListView.getPackedPositionType(0L) + 39359).intern();
    }

    
    /**
     * Key mixed into every decoded character.
     */
    private static long keySeed = 2757544375072309387L;

    // Each character is XORed with its index times the salt and with keySeed.
    private static String decodeString(String encStr, int salt) {
        char[] encChars = encStr != null ? encStr.toCharArray() : null;
        synchronized (IndexXorDecodeState.lock) {
            IndexXorDecodeState.key = salt;
            int n = encChars.length;
            char[] decChars = new char[n];
            IndexXorDecodeState.index = 0;
            while (IndexXorDecodeState.index < n) {
                // At index 2 with salt 16139 the mix is 32278; the char cast keeps only the low 16
                // bits of the combined XOR.
                int keyMix = (int) (IndexXorDecodeState.index * IndexXorDecodeState.key);
                decChars[IndexXorDecodeState.index] = (char) (encChars[IndexXorDecodeState.index] ^ keyMix ^ keySeed);
                ++IndexXorDecodeState.index;
            }
            return new String(decChars);
        }
    }
}
