package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceProvider extends AdUnitInfo {
    @Override
    public final String getName() {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        short flip = (short) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
        int firstChar = -603558838 - Color.argb(0, 0, 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return decodeShorts(flip,
                firstChar,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 41,
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 562498145,
                        (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
    }

    @Override
    public final Class getSdkClass() {
        return IronSource.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        return new IronSourceAdapter(this.getAdapterName());
    }


    @Override
    public final String getAdapterName() {
        short flip = (short) Color.blue(0);
        int firstChar = -603558832 - View.combineMeasuredStates(0, 0);
        int lengthAdjust = ImageFormat.getBitsPerPixel(0) - 67;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        return decodeShorts(flip,
                firstChar,
                lengthAdjust,
                -562498107 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (byte) View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
    }

    /**
     * Added to the length adjustment and to lengths read from the tables.
     */
    private static int offset = 78;
    /**
     * Added to the base value to form the first character.
     */
    private static int keySeedTwo = 603558937;
    /**
     * Offset into the tables.
     */
    private static int keySeed = 562498145;
    /**
     * The byte array used to store string data.
     */
    private static byte[] byteTable = new byte[] {};
    /**
     * The short array used to store string data.
     */
    private static short[] shortTable;

    /**
     * Decodes a string whose characters are stored as deltas in the byte or short table.
     * @param flip Added to each table value before it is XORed
     * @param posByteAdjust Base value of the first character
     * @param negByteAdjust Length adjustment; a length of -1 means the length is read from the table
     * @param posCharAdjust Position in the table
     * @param xorKey Key XORed with each table value
     * @return The decoded string
     */
    private static String decodeShorts(short flip, int posByteAdjust, int negByteAdjust, int posCharAdjust, byte xorKey) {
        synchronized (CharDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int charsDecoded = negByteAdjust + offset;
            boolean lengthFromTable = charsDecoded == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    charsDecoded = (byte) (byteTable[keySeed + posCharAdjust] + offset);
                } else {
                    charsDecoded = (short) (shortTable[keySeed + posCharAdjust] + offset);
                }
            }
            if (charsDecoded > 0) {
                CharDecodeState.position = posCharAdjust + charsDecoded - 2 + keySeed + (lengthFromTable ? 1 : 0);
                CharDecodeState.key = xorKey;
                CharDecodeState.current = (char) (posByteAdjust + keySeedTwo);
                builder.append(CharDecodeState.current);
                CharDecodeState.previous = CharDecodeState.current;
                CharDecodeState.index = 1;
                while (CharDecodeState.index < charsDecoded) {
                    if (byteTable != null) {
                        byte decodedByte = byteTable[CharDecodeState.position--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((byte) (decodedByte + flip) ^ CharDecodeState.key));
                    } else {
                        short decodedShort = shortTable[CharDecodeState.position--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((short) (decodedShort + flip) ^ CharDecodeState.key));
                    }

                    builder.append(CharDecodeState.current);
                    CharDecodeState.previous = CharDecodeState.current;
                    CharDecodeState.index++;
                }
            }

            return builder.toString();
        }
    }
}
