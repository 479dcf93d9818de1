/*
 * Static scratch fields for a two-character decoder. Rows, columns, quotients, remainders and the
 * current pair are kept here instead of in locals, so a caller must hold lock for the whole
 * decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class PairDecodeState {
    static int c1;
    static int c2;
    static char charA;
    static char charB;
    static int col1;
    static int col2;
    static int colA;
    static int colB;
    static char first;
    static int firstCol;
    static int firstColumn;
    static int firstRow;
    static int index;
    /**
     * No other field is guarded by anything else, so holding this lock is what keeps two decodes
     * from overwriting each other's positions.
     */
    static final Object lock = new Object();
    static int pos;
    static int position;
    static int quotA;
    static int quotB;
    static int r1;
    static int r2;
    static int remA;
    static int remB;
    static int row1;
    static int row2;
    static int rowA;
    static int rowB;
    static char second;
    static int secondCol;
    static int secondColumn;
    static int secondRow;

    private PairDecodeState() {
    }
}
