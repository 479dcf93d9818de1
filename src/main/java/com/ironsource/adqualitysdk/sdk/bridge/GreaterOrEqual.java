package com.ironsource.adqualitysdk.sdk.bridge;

public final class GreaterOrEqual extends RelationalOperator
{
    public GreaterOrEqual(final ExprNode left, final ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(final int n) {
        if (n < 0) {
            final int n2 = GreaterOrEqual.state + 95;
            GreaterOrEqual.stepBase = n2 % 128;
            if (n2 % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        final int n2 = GreaterOrEqual.stepBase + 21;
        GreaterOrEqual.state = n2 % 128;
        if (n2 % 2 != 0) {
            final int n5 = 43 / 0;
        }
        return true;
    }

    @Override
    public final String getLabel() {
        GreaterOrEqual.state = (GreaterOrEqual.stepBase + 99) % 128;
        final String intern = decodeString("\0\u0001", new int[] { 0, 2, 0, 1 }, true).intern();
        GreaterOrEqual.state = (GreaterOrEqual.stepBase + 41) % 128;
        return intern;
    }
    private static int state = 0;
    private static int stepBase = 1;
    private static char[] charTable = new char[] { '\u001f', '=' };

    // Decodes an obfuscated string constant from the character table.
    private static String decodeString(final String s, final int[] array, final boolean reverse) {
        try {
            byte[] bytes;
            if (s != null) {
                bytes = s.getBytes("ISO-8859-1");
            }
            else {
                bytes = null;
            }
            synchronized (DecodeState.lock) {
                final int start = array[0];
                final int length = array[1];
                final int shift = array[2];
                final int rotation = array[3];
                final char[] table = GreaterOrEqual.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    final char[] buffer = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < length) {
                        if (bytes[DecodeState.index] == 1) {
                            buffer[DecodeState.index] = (char)((chars[DecodeState.index] << 1) + 1 - previous);
                        }
                        else {
                            buffer[DecodeState.index] = (char)((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = buffer[DecodeState.index];
                        ++DecodeState.index;
                    }
                    chars = buffer;
                }
                if (rotation > 0) {
                    final char[] buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    final int rest = length - rotation;
                    System.arraycopy(buffer, 0, chars, rest, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, rest);
                }
                if (reverse) {
                    final char[] buffer = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        buffer[DecodeState.index] = chars[length - DecodeState.index - 1];
                        ++DecodeState.index;
                    }
                    chars = buffer;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char)(chars[DecodeState.index] - array[2]);
                        ++DecodeState.index;
                    }
                }
                return new String(chars);
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
