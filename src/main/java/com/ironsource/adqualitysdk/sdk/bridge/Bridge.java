/*
 * Builds a Bridge, which carries config settings and an event filter, from calls made by name.
 * Invoker.invoke maps each incoming name to one of eighteen actions. Thirteen store one argument
 * in the shared Config.Settings, three add class criteria to an EventFilter.Builder, one feeds a
 * Descriptor to both, and the last builds the filter and hands back the Bridge. The Bridge later
 * turns its settings, name list and flags into a Config for a given ClientMatcher. The names are
 * compared against strings produced at call time by two private decoders, which keep their working
 * values in static state guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Only Invoker fills these fields; a Bridge created directly keeps a null builder, so build would
 * throw NullPointerException.
 */
public class Bridge {
    private Config.Settings builder;
    private List<String> names;
    private int flags;
    /**
     * Stays null until Invoker.finish runs.
     */
    private EventFilter filter;

    /**
     * Creates a Config on each call from the current settings. Invoker keeps the same Settings
     * object after finish, so setter calls made later still show up here.
     */
    public final Config build(ClientMatcher matcher) {
        return builder.createConfig(matcher, names, flags);
    }

    /**
     * Returns the filter built by the most recent finish call, or null if finish has not run.
     */
    public final EventFilter getStore() {
        return filter;
    }


    /**
     * Each Invoker owns exactly one Bridge, so every call configures the same target and finish
     * returns that same instance each time.
     */
    public static final class Invoker extends BridgeBase implements Invocable {
        private Bridge target = new Bridge();
        private EventFilter.Builder filterBuilder;

        /**
         * The names list is stored by reference as given, not copied here.
         */
        public Invoker(List<String> names, int flags) {
            target.builder = new Config.Settings();
            target.names = names;
            target.flags = flags;
            filterBuilder = new EventFilter.Builder();
        }

        /**
         * Returns this for chained setter calls and the Bridge for the finishing action. It
         * returns null when the name is unknown or any Exception is thrown, so callers should read
         * null as failure.
         */
        @Override
        public final Object invoke(CallContext scope, String name, List<Object> args, AdapterRequest request, CommandCallback callback) {
            try {
                // Resolve the called name to an action: first by hash, then by the decoded name.
                int action = -1;
                // A hash match alone is not enough. Each case also checks equals, so a different
                // name with the same hashCode keeps action at -1 and falls to the default branch.
                switch (name.hashCode()) {
                    case -1930334554:
                        // Each expected name comes from a decoder whose key is a constant adjusted
                        // by the result of an Android framework call, so the key is computed at
                        // run time rather than written as a literal.
                        if (name.equals(decryptString("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 50147).intern())) {
                            action = 7;
                        }
                        break;

                    case -1826216039:
                        if (name.equals(unscramble(10 - TextUtils.indexOf("", ""), "", (byte) (48 - Color.red(0))).intern())) {
                            action = 14;
                        }
                        break;

                    case -994397843:
                        if (name.equals(decryptString("", 51940 - ImageFormat.getBitsPerPixel(0)).intern())) {
                            action = 6;
                        }
                        break;

                    case -941967812:
                        if (name.equals(decryptString("", View.MeasureSpec.getMode(0) + 29363).intern())) {
                            action = 3;
                        }
                        break;

                    case -770599694: {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (name.equals(decryptString("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 46307).intern())) {
                            action = 0;
                        }
                        break;
                    }

                    case -235079533:
                        if (name.equals(unscramble(18 - (ViewConfiguration.getTouchSlop() >> 8), "", (byte) (75 - TextUtils.indexOf("", "", 0))).intern())) {
                            action = 12;
                        }
                        break;

                    case -213689933:
                        if (name.equals(decryptString("", TextUtils.indexOf("", "", 0, 0) + 65267).intern())) {
                            action = 5;
                        }
                        break;

                    case 46561673:
                        if (name.equals(decryptString("", Color.argb(0, 0, 0, 0) + 10529).intern())) {
                            action = 11;
                        }
                        break;

                    case 94094958:
                        if (name.equals(unscramble(5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 36)).intern())) {
                            action = 17;
                        }
                        break;

                    case 841006591:
                        if (name.equals(unscramble(25 - View.combineMeasuredStates(0, 0), "", (byte) (Drawable.resolveOpacity(0, 0) + 116)).intern())) {
                            action = 8;
                        }
                        break;

                    case 902024524:
                        if (name.equals(decryptString("", View.MeasureSpec.getSize(0) + 53173).intern())) {
                            action = 15;
                        }
                        break;

                    case 923334616: {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (name.equals(decryptString("", 16360 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                            action = 16;
                        }
                        break;
                    }

                    case 1080975014: {
                        int length = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (name.equals(unscramble(length, "", (byte) (12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                            action = 9;
                        }
                        break;
                    }

                    case 1083215325: {
                        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (name.equals(unscramble(length, "", (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 10)).intern())) {
                            action = 13;
                        }
                        break;
                    }

                    case 1202614773:
                        if (name.equals(unscramble(TextUtils.lastIndexOf("", '0', 0) + 22, "", (byte) (134 - AndroidCharacter.getMirror('0'))).intern())) {
                            action = 2;
                        }
                        break;

                    case 1689765750:
                        if (name.equals(decryptString("", 7717 - Color.alpha(0)).intern())) {
                            action = 4;
                        }
                        break;

                    case 1766229249:
                        if (name.equals(decryptString("", 58613 - TextUtils.getOffsetBefore("", 0)).intern())) {
                            action = 1;
                        }
                        break;

                    case 1833576080: {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decryptString("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 36582).intern())) {
                            action = 10;
                        }
                        break;
                    }

                    default:
                        break;
                }

                // Every action reads its argument only from index 0; any further arguments are
                // ignored.
                switch (action) {
                    case 0:
                        // Actions 0 to 12 each pass one typed argument to a Settings setter and
                        // return the Invoker so calls can be chained.
                        target.builder.setBatchSize(getArg(args, 0, Integer.class));
                        return this;

                    case 1:
                        target.builder.setTimeoutMs(getArg(args, 0, Integer.class));
                        return this;

                    case 2:
                        target.builder.setVerbose(getArg(args, 0, Boolean.class));
                        return this;

                    case 3:
                        target.builder.setRetries(getArg(args, 0, Integer.class));
                        return this;

                    case 4:
                        target.builder.setDelay(getArg(args, 0, Integer.class));
                        return this;

                    case 5:
                        target.builder.setStrict(getArg(args, 0, Boolean.class));
                        return this;

                    case 6:
                        target.builder.setWindow(getArg(args, 0, Integer.class));
                        return this;

                    case 7:
                        target.builder.setActive(getArg(args, 0, Boolean.class));
                        return this;

                    case 8:
                        target.builder.setPriority(getArg(args, 0, Integer.class));
                        return this;

                    case 9:
                        target.builder.setDebug(getArg(args, 0, Boolean.class));
                        return this;

                    case 10:
                        target.builder.setLimit(getArg(args, 0, Integer.class));
                        return this;

                    case 11:
                        target.builder.setCacheEnabled(getArg(args, 0, Boolean.class));
                        return this;

                    case 12:
                        target.builder.setEnabledFlag(getArg(args, 0, Boolean.class));
                        return this;

                    case 13:
                        // Actions 13 to 15 add type criteria to the filter under construction.
                        // They reach the Bridge only when finish builds the filter.
                        filterBuilder.instanceOf(getArg(args, 0, Class.class));
                        return this;

                    case 14:
                        filterBuilder.exactType(getArg(args, 0, Class.class));
                        return this;

                    case 15:
                        filterBuilder.assignableTo(getArg(args, 0, Class.class));
                        return this;

                    case 16:
                        // The same Descriptor goes to both the filter builder and the settings, so
                        // one call shapes event matching and the later Config alike.
                        Descriptor descriptor = getArg(args, 0, Descriptor.class);
                        filterBuilder.withPredicate(descriptor);
                        target.builder.setDescriptor(descriptor);
                        return this;

                    case 17:
                        // Builds the filter now; criteria added after this point need another
                        // finish call to reach the Bridge.
                        return finish();

                    default:
                        // Unrecognized names are reported through a Dispatcher built from the
                        // scope, the callback and the name. Null is returned instead of this,
                        // which ends any chain.
                        new Dispatcher(scope, callback, decryptString("", 2749 - View.MeasureSpec.getSize(0)).intern(), name).dispatch(scope.getTag());
                        return null;
                }
            } catch (Exception e) {
                // Logs the failing name between two decoded strings and swallows the exception, so
                // a failure in any action reaches the caller only as a null result.
                Logger.logThrowable(scope.getTag(), decryptString("", 46900 - TextUtils.indexOf("", '0', 0, 0)).intern() + name + unscramble(1 - View.resolveSize(0, 0), "", (byte) (119 - Gravity.getAbsoluteGravity(0, 0))).intern(), e);
                return null;
            }
        }

        /**
         * Grid read by unscramble in rows of xorKey chars each; a cell's index is its row times
         * xorKey plus its column.
         */
        private static char[] table = {};
        /**
         * Used by unscramble as the grid's side length for division and remainder, not in any XOR.
         */
        private static char xorKey = 6;
        /**
         * Only the low 16 bits take effect: the int cast keeps 32 bits, and the char cast in
         * decryptString keeps 16.
         */
        private static long key = 4332122569198919397L;

        // XOR-decodes a string with a position-dependent key.
        private static String decryptString(String str, int shift) {
            // A null str gives a null array, so reading its length below throws
            // NullPointerException, which invoke's catch turns into a logged null result.
            char[] charArray = (str != null) ? str.toCharArray() : null;
            // Index and shift live in shared static fields, so the lock keeps concurrent decodes
            // from overwriting each other's loop state.
            synchronized (IndexXorDecodeState.lock) {
                IndexXorDecodeState.shift = shift;
                char[] result = new char[charArray.length];
                for (IndexXorDecodeState.index = 0; IndexXorDecodeState.index < charArray.length; IndexXorDecodeState.index++) {
                    // Each char is XORed with its index times shift and with the key's low bits.
                    // For example, at index 3 with shift 100 the mask is 300 combined with the key
                    // bits, and applying the same mask again restores the input char.
                    result[IndexXorDecodeState.index] = (char) ((int) charArray[IndexXorDecodeState.index] ^ IndexXorDecodeState.index * IndexXorDecodeState.shift ^ (int) key);
                }
                return new String(result);
            }
        }

        // Decodes character pairs against a square lookup table.
        private static String unscramble(int length, String str, byte shift) {
            // A null str gives a null array and a NullPointerException at the first read, handled
            // by invoke's catch.
            char[] charArray = (str != null) ? str.toCharArray() : null;
            synchronized (PairDecodeState.lock) {
                char[] table = Bridge.Invoker.table;
                char xorKey = Bridge.Invoker.xorKey;
                int i = length;
                // length sets the output size; the input must hold at least that many chars, or
                // the reads below go out of bounds.
                char[] result = new char[i];
                // An odd length has its last char decoded alone by subtracting shift, leaving an
                // even count for the pair loop. For length 5, index 4 is done here and pairs 0-1
                // and 2-3 are done below.
                if (i % 2 != 0) {
                    --i;
                    result[i] = (char) (charArray[i] - shift);
                }

                if (i > 1) {
                    PairDecodeState.pos = 0;
                    while (PairDecodeState.pos < i) {
                        PairDecodeState.first = charArray[PairDecodeState.pos];
                        PairDecodeState.second = charArray[PairDecodeState.pos + 1];
                        // Equal chars in a pair are not looked up in the grid; both are simply
                        // lowered by shift.
                        if (PairDecodeState.first == PairDecodeState.second) {
                            result[PairDecodeState.pos] = (char) (PairDecodeState.first - shift);
                            result[PairDecodeState.pos + 1] = (char) (PairDecodeState.second - shift);
                        } else {
                            // Each char is read as a cell number; with a side of 6, char 20 sits
                            // at row 3, column 2.
                            PairDecodeState.row1 = PairDecodeState.first / xorKey;
                            PairDecodeState.col1 = PairDecodeState.first % xorKey;
                            PairDecodeState.row2 = PairDecodeState.second / xorKey;
                            PairDecodeState.col2 = PairDecodeState.second % xorKey;
                            int i1;
                            int i2;
                            if (PairDecodeState.col1 == PairDecodeState.col2) {
                                // Same column: both chars move up one row with wrap-around. Adding
                                // xorKey minus 1 before the remainder keeps the value
                                // non-negative, so on a side of 6, row 0 becomes row 5.
                                PairDecodeState.row1 = (PairDecodeState.row1 + xorKey - 1) % xorKey;
                                PairDecodeState.row2 = (PairDecodeState.row2 + xorKey - 1) % xorKey;
                                i1 = PairDecodeState.row1 * xorKey + PairDecodeState.col1;
                                i2 = PairDecodeState.row2 * xorKey + PairDecodeState.col2;
                                result[PairDecodeState.pos] = table[i1];
                                result[PairDecodeState.pos + 1] = table[i2];
                            } else if (PairDecodeState.row1 == PairDecodeState.row2) {
                                // Same row: both chars move left one column, wrapping the same
                                // way, so column 0 becomes the last column.
                                PairDecodeState.col1 = (PairDecodeState.col1 + xorKey - 1) % xorKey;
                                PairDecodeState.col2 = (PairDecodeState.col2 + xorKey - 1) % xorKey;
                                i1 = PairDecodeState.row1 * xorKey + PairDecodeState.col1;
                                i2 = PairDecodeState.row2 * xorKey + PairDecodeState.col2;
                                result[PairDecodeState.pos] = table[i1];
                                result[PairDecodeState.pos + 1] = table[i2];
                            } else {
                                // Otherwise each char keeps its own row and takes the other's
                                // column. Row 1 column 4 paired with row 3 column 2 gives cells
                                // 1*6+2=8 and 3*6+4=22 on a side of 6.
                                i1 = PairDecodeState.row1 * xorKey + PairDecodeState.col2;
                                i2 = PairDecodeState.row2 * xorKey + PairDecodeState.col1;
                                result[PairDecodeState.pos] = table[i1];
                                result[PairDecodeState.pos + 1] = table[i2];
                            }
                        }

                        // Steps by two because each pass fills both chars of the pair.
                        PairDecodeState.pos = PairDecodeState.pos + 2;
                    }
                }

                return new String(result);
            }
        }

        /**
         * Builds the filter from all criteria collected so far and returns the shared target,
         * replacing any filter from an earlier call.
         */
        private Bridge finish() {
            target.filter = filterBuilder.build();
            return target;
        }
    }
}
