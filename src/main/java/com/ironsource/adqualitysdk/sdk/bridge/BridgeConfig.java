/*
 * Holds one bridge configuration (target class, mode, enabled flag, blocked and allowed class
 * lists, index, plus flag and state fields it inherits) and a nested Builder that fills it in
 * through named calls. A caller passes a method name and argument list to Builder.invoke. It turns
 * the name into an action code by a hashCode switch confirmed by an equals check against a decoded
 * name, then runs the matching private setter on the builder's single config instance. Each setter
 * returns the builder, and build returns that same config object. All builders share the static
 * counters flowCounter and flowSeed, and the two decoders share static state that they guard with
 * locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class BridgeConfig extends ConfigBase {
    private Class targetClass;
    private int mode;
    private boolean enabled;
    /**
     * Created once and never replaced, so reset only empties it; getBlockedClasses hands out this
     * live list, not a copy.
     */
    private List<Class> blockedClasses = new ArrayList<>();
    /**
     * Stays null until setAllowedClasses runs, and reset puts it back to null.
     */
    private List<Class> allowedClasses;
    /**
     * Defaults to -1 after reset, which setIndex never range-checks against.
     */
    private int index;

    /**
     * Running reset here gives a new object the same defaults that a later resetConfig restores.
     */
    public BridgeConfig() {
        reset();
    }

    /**
     * super.reset runs first, so the inherited fields return to their defaults along with the ones
     * declared here.
     */
    @Override
    protected final void reset() {
        super.reset();
        targetClass = null;
        mode = 0;
        enabled = true;
        blockedClasses.clear();
        allowedClasses = null;
        index = -1;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final int getMode() {
        return mode;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List<Class> getBlockedClasses() {
        return blockedClasses;
    }

    /**
     * May return null when no allowed list has been set.
     */
    public final List<Class> getAllowedClasses() {
        return allowedClasses;
    }

    public final int getIndex() {
        return index;
    }


    /**
     * A builder owns exactly one BridgeConfig for its whole life, so every call, even one made
     * after build, changes the object that build already returned.
     */
    public final static class Builder extends BridgeBase implements Invocable {
        // Counters that steer the branches below; some branches deliberately throw.
        private static int flowCounter = 0;
        /**
         * Both counters are static, so every Builder and every thread updates the same pair; each
         * update takes a sum modulo 128, keeping the values in 0..127.
         */
        private static int flowSeed = 1;
        /**
         * blockKey is cloned on each decodeBlock call, and only the low 16 bits of xorKey survive
         * the char cast in decodeXor.
         */
        private static int[] blockKey = {};
        private static long xorKey = -5967968094001886661L;
        private BridgeConfig config;

        public Builder() {
            config = new BridgeConfig();
        }

        /**
         * Worked example from the starting values (flowCounter 0, flowSeed 1): flowCounter becomes
         * (1 + 77) % 128 = 78, then flowSeed becomes (78 + 29) % 128 = 107.
         */
        private Builder setTargetClass(Class targetClass) {
            flowCounter = (flowSeed + 77) % 128;
            config.targetClass = targetClass;
            flowSeed = (flowCounter + 29) % 128;
            return this;
        }

        private Builder setMode(int mode) {
            int next = flowSeed + 61;
            flowCounter = next % 128;
            config.mode = mode;
            if (next % 2 != 0) {
                int trap = 87 / 0;
            }
            return this;
        }

        private Builder setEnabled(boolean enabled) {
            flowSeed = (flowCounter + 83) % 128;
            config.enabled = enabled;
            int next = flowCounter + 37;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * The parity of flowSeed + 27 picks how the flags combine. With flowSeed 107, next is 134,
         * which is even, so the flags are ORed, e.g. 0b0100 | 0b0001 = 0b0101; an odd sum masks
         * with AND instead.
         */
        private Builder applyFlags(int flags) {
            int next = flowSeed + 27;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                config.flags = flags | config.flags;
            } else {
                config.flags = flags & config.flags;
            }
            // This uses flowSeed again rather than the flowCounter just computed, so with flowSeed
            // 107 the result is (107 + 13) % 128 = 120.
            flowCounter = (flowSeed + 13) % 128;
            return this;
        }

        private Builder addFlags(int flags) {
            flowCounter = (flowSeed + 61) % 128;
            // Bits are only ever added here; nothing in the builder clears them apart from reset
            // in the config.
            config.extraFlags |= flags;
            int next = flowCounter + 59;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                int trap = 23 / 0;
            }
            return this;
        }

        private Builder setState(boolean active, int state) {
            int next = flowSeed + 65;
            flowCounter = next % 128;
            // Both fields are stored before the parity checks below, so the config keeps these
            // values whichever branch follows.
            config.active = active;
            config.state = state;
            if (next % 2 != 0) {
                int trap = 54 / 0;
            }
            int after = flowSeed + 25;
            flowCounter = after % 128;
            if (after % 2 != 0) {
                ((Builder) null).superHashCode();
                throw null;
            }
            return this;
        }

        private Builder addBlockedClass(Class blockedClass) {
            flowCounter = (flowSeed + 59) % 128;
            // ArrayList.add accepts duplicates and null, and insertion order is kept.
            config.blockedClasses.add(blockedClass);
            flowSeed = (flowCounter + 53) % 128;
            return this;
        }

        private Builder setAllowedClasses(List<Class> classes) {
            int next = flowSeed + 111;
            flowCounter = next % 128;
            // Stores the caller's list reference, so later edits to that list by the caller show
            // up in the config.
            config.allowedClasses = classes;
            if (next % 2 != 0) {
                ((Builder) null).superHashCode();
                throw null;
            }
            flowSeed = (flowCounter + 73) % 128;
            return this;
        }

        private Builder setIndex(int index) {
            flowSeed = (flowCounter + 1) % 128;
            // Any int is accepted, including negatives other than the -1 default.
            config.index = index;
            flowCounter = (flowSeed + 17) % 128;
            return this;
        }

        private Builder resetConfig() {
            int next = flowCounter + 1;
            flowSeed = next % 128;
            // Resets the shared instance in place, so a config already handed out by build is
            // wiped too.
            config.reset();
            if (next % 2 == 0) {
                throw null;
            }
            flowSeed = (flowCounter + 61) % 128;
            return this;
        }

        private BridgeConfig build(){
            flowSeed = (flowCounter + 115) % 128;
            // No copy is made; the caller and the builder keep pointing at the same object.
            BridgeConfig result = config;
            flowSeed = (flowCounter + 3) % 128;
            return result;
        }

        @Override
        public final Object invoke(final CallContext scope, String name, List<Object> args, AdapterRequest request, CommandCallback callback) {
            try {
                // Maps the requested method name to an action code.
                int action = -1;
                // The hash only narrows the choice, because different strings can share a
                // hashCode; the equals check against the interned decoded name makes the match
                // exact. Each decoder call gets its length or seed argument computed at run time
                // from a platform call.
                switch (name.hashCode()) {
                    case -2020212392:
                        if (name.equals(decodeBlock(new int[]{},
                                21 - View.MeasureSpec.getSize(0)).intern())) {
                            action = 8;
                        }
                        break;
                    case -600792781:
                        if (name.equals(decodeBlock(new int[]{},
                                android.os.Process.getGidForName("") + 12).intern())) {
                            action = 3;
                        }
                        break;
                    case 94094958: {
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (name.equals(decodeXor("",
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29802).intern())) {
                            action = 10;
                        }
                        break;
                    }
                    case 108404047:
                        if (name.equals(decodeXor("",
                                View.combineMeasuredStates(0, 0) + 31859).intern())) {
                            int next = flowCounter + 29;
                            flowSeed = next % 128;
                            action = next % 2 == 0 ? 91 : 9;
                        }
                        break;
                    case 132643084:
                        if (name.equals(decodeXor("",
                                42737 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                            flowCounter = (flowSeed + 67) % 128;
                            action = 2;
                        }
                        break;
                    case 200590504:
                        if (name.equals(decodeBlock(new int[]{},
                                24 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                            int next = flowSeed + 111;
                            flowCounter = next % 128;
                            action = next % 2 != 0 ? 2 : 4;
                        }
                        break;
                    case 387034026:
                        if (name.equals(decodeXor("",
                                Color.blue(0) + 14081).intern())) {
                            flowSeed = (flowCounter + 9) % 128;
                            action = 7;
                        }
                        break;
                    case 391966482:
                        if (name.equals(decodeBlock(new int[]{},
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 21).intern())) {
                            flowCounter = (flowSeed + 55) % 128;
                            action = 5;
                        }
                        break;
                    case 393987200:
                        if (name.equals(decodeBlock(new int[]{},
                                ExpandableListView.getPackedPositionGroup(0L) + 19).intern())) {
                            action = 0;
                        }
                        break;
                    case 1423210564: {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decodeXor("",
                                63728 - (globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                            action = 6;
                        }
                        break;
                    }
                    case 1773646829: {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decodeXor("",
                                (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 59166).intern())) {
                            action = 1;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Every case reads its arguments by position through getArg. If getArg yields null
                // where an int or boolean is needed, unboxing throws a NullPointerException, which
                // the catch below logs.
                switch (action) {
                    case 0:
                        return setTargetClass(getArg(args, 0, Class.class));
                    case 1:
                        return setAllowedClasses(getArg(args, 0, List.class));
                    case 2:
                        return setIndex(getArg(args, 0, Integer.class));
                    case 3:
                        return setMode(getArg(args, 0, Integer.class));
                    case 4:
                        return setEnabled(getArg(args, 0, Boolean.class));
                    case 5:
                        return applyFlags(getArg(args, 0, Integer.class));
                    case 6:
                        return addFlags(getArg(args, 0, Integer.class));
                    case 7: {
                        boolean active = getArg(args, 0, Boolean.class);
                        int state;
                        // A single-argument call is allowed here, and state then falls back to -1.
                        if (args.size() > 1) {
                            state = getArg(args, 1, Integer.class);
                        } else {
                            state = -1;
                        }
                        return setState(active, state);
                    }
                    case 8:
                        return addBlockedClass(getArg(args, 0, Class.class));
                    case 9:
                        return resetConfig();
                    case 10:
                        return build();
                    default:
                        // An unrecognised name goes to a Dispatcher built from the scope, the
                        // callback, a decoded string and the name itself, and invoke then returns
                        // null.
                        new Dispatcher(scope, callback,
                                decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 61253).intern(), name)
                                .dispatch(scope.getTag());
                        return null;
                }
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown by a setter is not handled here. The
                // logged message puts the requested name between two decoded strings.
                Logger.logThrowable(scope.getTag(),
                        decodeXor("", 41113 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern() + name
                        + decodeXor("", (byte) KeyEvent.getModifierMetaStateMask() + 43592).intern(), e);
            }
            return null;
        }

        // Decodes a string stored as 32-bit words with a 16-round Feistel cipher.
        private static String decodeBlock(int[] data, int length) {
            String result;
            // BlockCipherState keeps left, right and position in static fields, so this lock keeps
            // concurrent callers from mixing their blocks.
            synchronized (BlockCipherState.lock) {
                char[] block = new char[4];
                char[] out = new char[data.length << 1];
                // Cloning keeps the reverseKey calls below from changing the shared blockKey.
                int[] key = blockKey.clone();
                BlockCipherState.position = 0;
                while (BlockCipherState.position < data.length) {
                    block[0] = (char) (data[BlockCipherState.position] >> 16);
                    block[1] = (char) data[BlockCipherState.position];
                    block[2] = (char) (data[BlockCipherState.position + 1] >> 16);
                    block[3] = (char) data[BlockCipherState.position + 1];
                    BlockCipherState.left = (block[0] << 16) + block[1];
                    BlockCipherState.right = (block[2] << 16) + block[3];
                    // reverseKey runs on the copy both before and after each block, so every block
                    // starts from the same key order.
                    BlockCipherState.reverseKey(key);
                    // Each round XORs left with key[round], feeds the result through
                    // roundFunction, XORs that into right, and then swaps the two halves.
                    for (int round = 0; round < 16; round++) {
                        BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= key[round])
                                ^ BlockCipherState.right;
                        int swap = BlockCipherState.left;
                        BlockCipherState.left = BlockCipherState.right;
                        BlockCipherState.right = swap;
                    }
                    // Undoes the final round's swap, then XORs the key's last two words in. The
                    // net result is left = loop right ^ key[17] and right = loop left ^ key[16].
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                    BlockCipherState.right = swap ^ key[16];
                    BlockCipherState.left ^= key[17];
                    block[0] = (char) (BlockCipherState.left >>> 16);
                    block[1] = (char) BlockCipherState.left;
                    block[2] = (char) (BlockCipherState.right >>> 16);
                    block[3] = (char) BlockCipherState.right;
                    BlockCipherState.reverseKey(key);
                    out[BlockCipherState.position << 1] = block[0];
                    out[(BlockCipherState.position << 1) + 1] = block[1];
                    out[(BlockCipherState.position << 1) + 2] = block[2];
                    out[(BlockCipherState.position << 1) + 3] = block[3];
                    BlockCipherState.position += 2;
                }
                // Cuts away any padding chars beyond length from the whole-block output.
                result = new String(out, 0, length);
            }
            return result;
        }

        // Decodes a string by XOR-ing each char with its position times the seed and the key.
        private static String decodeXor(String data, int seed) {
            // Passing null makes chars null, so chars.length below throws a NullPointerException.
            char[] chars = data != null ? data.toCharArray() : null;
            String result;
            // The seed and position live in static XorCipherState fields, so the lock keeps two
            // concurrent calls from overwriting each other's state.
            synchronized (XorCipherState.lock) {
                XorCipherState.seed = seed;
                char[] out = new char[chars.length];
                XorCipherState.position = 0;
                while (XorCipherState.position < chars.length) {
                    out[XorCipherState.position] = (char) (chars[XorCipherState.position]
                            ^ XorCipherState.position * XorCipherState.seed ^ xorKey);
                    XorCipherState.position++;
                }
                result = new String(out);
            }
            return result;
        }

        /**
         * Calls the superclass hashCode directly, bypassing dispatch to any subclass override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }
}
