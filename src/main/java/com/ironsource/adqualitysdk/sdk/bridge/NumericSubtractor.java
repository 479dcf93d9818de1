package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;

/**
 * Subtracts numbers, using double, long or int arithmetic depending on the operand types.
 */
public final class NumericSubtractor extends ArithmeticOperator {
    private static int flowSeed = 0;
    private static int flowState = 1;
    private static char gridSize = '\u0001';
    private static char[] grid = {'-'};

    public NumericSubtractor(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    public final Number calculate(Number left, Number right) {
        int padding = 2 % 2;
        int step = flowSeed + 57;
        flowState = step % 128;
        if (step % 2 != 0) {
            if (!(left instanceof Double)) {
                switch (right instanceof Double ? 92 : 34) {
                    case 92:
                        break;
                    default:
                        {
                            if (!(left instanceof Long)) {
                                switch (right instanceof Long ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        return left.intValue() - right.intValue();
                                }
                            }
                            Long difference = left.longValue() - right.longValue();
                            int nextStep = flowSeed + 53;
                            flowState = nextStep % 128;
                            if (nextStep % 2 != 0) {
                                return difference;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                }
            }
            return left.doubleValue() - right.doubleValue();
        }
        boolean leftIsDouble = left instanceof Double;
        try {
            ((NumericSubtractor) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        int step = flowSeed + 37;
        flowState = step % 128;
        int length;
        int shift;
        switch (step % 2 == 0 ? 11 : 19) {
            case 19:
                length = 1 - Color.red(0);
                shift = 101 - View.resolveSizeAndState(0, 0, 0);
                break;
            default:
                length = 1 - Color.red(1);
                shift = 25 >>> View.resolveSizeAndState(0, 0, 1);
                break;
        }
        String label = decode(length, "\u0092", (byte) shift).intern();
        int nextStep = flowSeed + 105;
        flowState = nextStep % 128;
        switch (nextStep % 2 == 0 ? 0 : 1) {
            case 1:
                return label;
            default:
                try {
                    int trap = 1 / 0;
                    return label;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes an obfuscated string pairwise through a square character grid.
    private static String decode(int length, String encoded, byte shift) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecodeState.lock) {
            char[] table = grid;
            char size = gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.position = 0;
                while (PairDecodeState.position < length) {
                    PairDecodeState.first = chars[PairDecodeState.position];
                    PairDecodeState.second = chars[PairDecodeState.position + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        decoded[PairDecodeState.position] = (char) (PairDecodeState.first - shift);
                        decoded[PairDecodeState.position + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstColumn = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondColumn = PairDecodeState.second % size;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + size - 1) % size;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            decoded[PairDecodeState.position] = table[firstIndex];
                            decoded[PairDecodeState.position + 1] = table[secondIndex];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = (PairDecodeState.firstColumn + size - 1) % size;
                            PairDecodeState.secondColumn = (PairDecodeState.secondColumn + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            decoded[PairDecodeState.position] = table[firstIndex];
                            decoded[PairDecodeState.position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.secondColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.firstColumn;
                            decoded[PairDecodeState.position] = table[firstIndex];
                            decoded[PairDecodeState.position + 1] = table[secondIndex];
                        }
                    }
                    PairDecodeState.position += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
