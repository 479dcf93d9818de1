/*
 * Reflection helpers that take their inputs as a positional argument List: building an instance of
 * a class, turning a number into a char, getting the array class for a component type, and calling
 * a method by name to test for a non-null result. Object creation and method calls go through
 * Reflection, and a failed construction is logged through Logger with a message assembled from
 * decodeString output. decodeString reads the static tables and constants under a shared lock. The
 * static counters are advanced modulo 128 and their parity selects some branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectFunctions extends BridgeBase {
	private static short[] shortTable;
	private static byte[] byteTable;
	private static int stateA2 = 0;
	private static int stateB2 = 1;
	/**
	 * offsetBase, adjust and xorKey are the fixed offsets decodeString applies to table indexes,
	 * lengths and the first character.
	 */
	private static int offsetBase;
	private static int adjust;
	private static int xorKey;
	static {
		stateA2 = 0;
		stateB2 = 1;
		offsetBase = -2015728714;
		adjust = 83;
		xorKey = 1455264499;
		byteTable = new byte[] {};
	}

	public static Object createInstance(
		final CallContext scope,
		final List<Object> args
	) {
		int s2 = 2 % 2;

		final Class<?> cls = getArg(args, 0, Class.class);

		// Constructor arguments default to an empty list when only the class is given.
		List ctorArgs = new ArrayList<>();

		int v1 = args.size() > 1 ? 14 : 4;

		// Case 14 falls through into the empty case 4, so the only effect is reading the argument
		// list and advancing the counters.
		switch (v1) {
			case 14:
				ctorArgs = getArg(args, 1, List.class);
				s2 = stateB2 + 125;
				stateA2 = s2 % 128;
				if ((s2 % 2) != 0) {

				}
			case 4:
		}

		// A null paramTypes means no explicit signature was supplied, which selects the overload
		// that matches by arguments alone.
		List<Class<?>> paramTypes = null;

		int i = args.size() > 2 ? 46 : 17;

		switch (i) {
			case 46:
				paramTypes = getArg(args, 2, List.class);
			case 17:
		}

		if (paramTypes == null) {
			try {
				final Object instance = Reflection.newInstance(cls, ctorArgs);
				s2 = stateB2 + 117;
				stateA2 = s2 % 128;
				int j = s2 % 2;
				return instance;
			} catch (Exception e) {
				// The message joins the class name and constructor arguments; paramTypes is null
				// on this path, so its part is empty.
				Logger.logError(
					scope.getTag(),
					decodeString((short)(ViewConfiguration.getTouchSlop() >> 8), (TextUtils.indexOf("", "") - 1455264430), (TextUtils.indexOf("", "", 0) - 64), (2015728715 + ImageFormat.getBitsPerPixel(0)), (byte)(android.os.Process.myTid() >> 22)).intern() +
						cls.getName() +
						decodeString((short)(ViewConfiguration.getPressedStateDuration() >> 16), (TextUtils.lastIndexOf("", '0') - 1455264466), ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 72), (2015728733 + TextUtils.lastIndexOf("", '0')), (byte)(KeyEvent.keyCodeFromString(""))).intern() +
						ctorArgs +
						((paramTypes != null) ? (decodeString((short)(TextUtils.getTrimmedLength("")), (TextUtils.indexOf("", '0') - 1455264466), (-70 - KeyEvent.keyCodeFromString("")), (2015728742 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), (byte)(AndroidCharacter.getMirror('0') - 48)).intern() + paramTypes) : ""),
					e
				);
			}
		} else {
			s2 = stateB2 + 49;
			stateA2 = s2 % 128;
			int k = s2 % 2;
			try {
				// The supplied List of classes is copied into an array because the signature-based
				// newInstance takes a Class[].
				final Class[] arr = new Class[paramTypes.size()];
				paramTypes.toArray(arr);
				return Reflection.newInstance(cls, ctorArgs, arr);
			} catch (Exception e) {
				Logger.logError(
					scope.getTag(),
					decodeString((short)(ViewConfiguration.getTouchSlop() >> 8), (TextUtils.indexOf("", "") - 1455264430), (TextUtils.indexOf("", "", 0) - 64), (2015728715 + ImageFormat.getBitsPerPixel(0)), (byte)(android.os.Process.myTid() >> 22)).intern() +
						cls.getName() +
						decodeString((short)(ViewConfiguration.getPressedStateDuration() >> 16), (TextUtils.lastIndexOf("", '0') - 1455264466), ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 72), (2015728733 + TextUtils.lastIndexOf("", '0')), (byte)(KeyEvent.keyCodeFromString(""))).intern() +
						ctorArgs +
						((paramTypes != null) ? (decodeString((short)(TextUtils.getTrimmedLength("")), (TextUtils.indexOf("", '0') - 1455264466), (-70 - KeyEvent.keyCodeFromString("")), (2015728742 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), (byte)(AndroidCharacter.getMirror('0') - 48)).intern() + paramTypes) : ""),
					e
				);
			}
		}
		// Reached only after a logged failure, so null signals that no instance was created.
		return null;
	}

	public static char toChar(
		final List<Object> args
	) {
		int i = 2 % 2;
		int j = stateA2 + 59;
		stateB2 = j % 128;
		int k = j % 2;
		// The Number is narrowed through intValue and then to 16 bits: 65 gives 'A', and 65601
		// also gives 'A' because 65601 - 65536 = 65.
		final char s1 = (char) getArg(args, 0, Number.class).intValue();

		j = stateB2 + 51;
		stateA2 = j % 128;
		switch (j % 2 != 0 ? 4 : 38) {
			case 4:
				int s2 = 16 / 0;
				return s1;
			default:
				return s1;
		}
	}

	public static Class arrayClassOf(
		final List<Object> args
	) {
		int i = 2 % 2;
		int j = stateA2 + 11;
		stateB2 = j % 128;

		final Class componentType;
		switch ((j % 2) == 0 ? 1 : 0) {
			case 1:
				componentType = getArg(args, 1, Class.class);
				break;
			default:
				componentType = getArg(args, 0, Class.class);
				break;
		}

		// A zero-length array is created only to get its class: String.class yields
		// String[].class. The counter's parity chooses whether index 0 or index 1 supplies the
		// component type.
		final Object arr = Array.newInstance(
			componentType,
			0
		);

		return arr.getClass();
	}

	public static boolean invokeAndCheck(
		final List<Object> args
	) {
		int i = 2 % 2;
		int j = stateB2 + 99;
		stateA2 = j % 128;
		int k = j % 2;

		boolean b3 = false;

		final Object res = Reflection.invoke(
			getArg(args, 0, Object.class),
			getArg(args, 1, String.class),
			getArg(args, 2, List.class)
		);

		// A null result always yields false; for a non-null result, the counter's parity decides
		// whether true or false is returned.
		switch (res != null ? 51 : 49) {
			case 49:
				return false;
			default:
				j = stateA2 + 23;
				stateB2 = j % 128;

				switch (j % 2 == 0 ? 62 : 29) {
					case 62:
						break;
					default:
						b3 = true;
						break;
				}
				return b3;
		}
	}

	// Decodes an obfuscated string constant from the lookup tables
	private static String decodeString(short key, int flag, int length, int offset, byte scope) {
		// The lock guards CharDecodeState, whose static fields hold the running position, key and
		// previous character during a decode.
		synchronized(CharDecodeState.lock) {
			StringBuilder result = new StringBuilder();
			// A count of -1 here means the real length is stored in the table at offsetBase +
			// offset.
			int count = length + adjust;
			boolean fromTable = count == -1;

			if (fromTable) {
				// byteTable is preferred whenever it is non-null; shortTable is read only when it
				// is null.
				if (byteTable != null) {
					count = (byte)(byteTable[offsetBase + offset] + adjust);
				} else {
					count = (short)(shortTable[offsetBase + offset] + adjust);
				}
			}

			if (count > 0) {
				// Decoding starts near the far end of the run and walks backward through the
				// table, skipping one extra slot when that slot held the length.
				CharDecodeState.position = (offset + count) - 2 + offsetBase + (fromTable ? 1 : 0);
				CharDecodeState.key = scope;
				CharDecodeState.current = (char)(flag + xorKey);
				result.append(CharDecodeState.current);
				CharDecodeState.previous = CharDecodeState.current;
				// Each further char is the previous char plus the table entry (offset by key)
				// XORed with scope, so every char depends on the one before it.
				for (CharDecodeState.counter = 1; CharDecodeState.counter < count; CharDecodeState.counter++) {
					if (byteTable != null) {
						CharDecodeState.current = (char)(CharDecodeState.previous + ((byte)(byteTable[CharDecodeState.position--] + key) ^ CharDecodeState.key));
					} else {
						CharDecodeState.current = (char)(CharDecodeState.previous + ((short)(shortTable[CharDecodeState.position--] + key) ^ CharDecodeState.key));
					}
					result.append(CharDecodeState.current);
					CharDecodeState.previous = CharDecodeState.current;
				}
			}
			return result.toString();
		}
	}
}
