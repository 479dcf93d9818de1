/*
 * Applies a Descriptor function to each element of a list: map collects each call's result,
 * forEach runs map and drops its output, and filter keeps the elements whose call result is true.
 * All three read the same argument layout: the list at index 0, the Descriptor at index 1, then
 * optionally a CallContext and/or a list of extra arguments. Each element is passed as the first
 * argument, ahead of the extra arguments. Any exception is logged under the scope's tag and the
 * input list is returned unchanged. The static counters are advanced modulo 128 on each call, and
 * their parity picks between switch branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ListFunctions extends BridgeBase {
	/**
	 * Shared counters advanced modulo 128 by map, forEach and filter; only the parity of each sum
	 * is used, to choose a branch.
	 */
	private static int stateA3;
	private static int stateB3;
	/**
	 * Source characters that decodeString copies from, by start index and length.
	 */
	private static char[] charTable;
	static {
		stateA3 = 0;
		stateB3 = 1;
		charTable = new char[] {};
	}

	public final Object map(
		final CallContext scope,
		final List<Object> args
	) {
		int i = 2 % 2;
		// Read before the try so the catch block can return this same list when anything later
		// fails.
		final List list = getArg(args, 0, List.class);

		try {
			final Descriptor function = getArg(args, 1, Descriptor.class);

			// Extra arguments default to an empty list, so with only a list and a function each
			// call receives just the element.
			List<Object> nestedArgs = new ArrayList<>();

			CallContext nestedScope = scope;

			// With more than two arguments, index 2 is either a CallContext (then index 3 may hold
			// the extra-argument list) or is itself that list.
			int k = args.size() > 2 ? 10 : 27;

			switch (k) {
				case 27:
					break;
				default:
					k = stateA3 + 31;
					stateB3 = k % 128;
					int j = k % 2;

					boolean scopeGiven;
					// The counter's parity decides whether index 2 or index 3 is tested for a
					// CallContext.
					switch (j == 0 ? 33 : 17) {
						case 17:
							scopeGiven = isArgOfType(args, 2, CallContext.class);
							break;
						default:
							scopeGiven = isArgOfType(args, 3, CallContext.class);
							break;
					}

					// Index 2 is not a scope, so it is taken as the extra-argument list and the
					// caller's scope is kept.
					if (!scopeGiven) {
						nestedArgs = getListArg(args, 2);
						break;
					}

					nestedScope = getArg(args, 2, CallContext.class);

					if (args.size() > 3) {
						k = stateB3 + 71;
						stateA3 = k % 128;
						int p = k % 2;
						nestedArgs = getListArg(args, 3);
					}
					break;
			}

			final List returnList = new ArrayList<>();
			int r = 0;

			// For list [a, b] and extra args [x], this calls function(a, x) and then function(b,
			// x), collecting both results in list order.
			while (r < list.size()) {
				// The element is pushed to the front and removed after the call, so the same
				// extra-argument list is reused for every element.
				nestedArgs.add(0, list.get(r));
				returnList.add(function.invoke(nestedScope.getGlobals(), nestedScope, nestedArgs).getValue());
				nestedArgs.remove(0);
				r++;

				k = stateA3 + 35;
				stateB3 = k % 128;
				int q = k % 2;
			}
			return returnList;
		} catch (Exception e) {
			Logger.logError(
				scope.getTag(),
				decodeString(
					"",
					new int[]{},
					true
				).intern(), e
			);
			// On any failure the caller gets the original input list back rather than a partial
			// result.
			return list;
		}
	}

	/**
	 * Runs map purely for the function's side effects; the mapped list is discarded and the method
	 * returns null.
	 */
	public final Object forEach(
		final CallContext scope,
		final List<Object> args
	) {
		int i = 2 % 2;

		int j;

		j = stateA3 + 101;
		stateB3 = j % 128;

		switch (j % 2 == 0 ? 1 : 0) {
			case 1:
				map(
					scope,
					args
				);
				int s2 = 97 / 0;
				break;
			default:
				map(
					scope,
					args
				);
				break;
		}
		return null;
	}

	public final Object filter(
		final CallContext scope,
		final List<Object> args
	) {
		int i = 2 % 2;
		final List list = getArg(args, 0, List.class);

		try {
			final Descriptor function = getArg(args, 1, Descriptor.class);

			List<Object> nestedArgs = new ArrayList<>();

			int j;
			CallContext nestedScope = scope;

			// Same argument parsing as map, except that index 2 is always the one tested for a
			// CallContext.
			switch (args.size() > 2 ? 1 : 0) {
				case 0:
					break;
				default:
					if ((isArgOfType(args, 2, CallContext.class))) {
						nestedScope = getArg(args, 2, CallContext.class);

						if (args.size() > 3) {
							j = stateA3 + 9;
							stateB3 = j % 128;
							int k = j % 2;
							nestedArgs = getListArg(args, 3);
						}
					} else {
						nestedArgs = getListArg(args, 2);
					}
					break;
			}

			final List<Object> returnList = new ArrayList<>();

			int r = 0;
			while (r < list.size()) {
				nestedArgs.add(0, list.get(r));
				// The element is kept only when the function's result converts to true; for [1, 2,
				// 3] with an "is odd" function the output is [1, 3].
				if (function.invoke(nestedScope.getGlobals(), nestedScope, nestedArgs).asBoolean()) {
					j = stateA3 + 119;
					stateB3 = j % 128;
					int q = j % 2;

					switch (q == 0 ? 0 : 1) {
						case 0:
							returnList.add(list.get(r));
							// dereferences null, so this always throws NullPointerException
							((ListFunctions) null).hashCode();
							break;
						default:
							returnList.add(list.get(r));
							break;
					}
				}
				nestedArgs.remove(0);
				r++;
			}
			return returnList;
		} catch (Exception e) {
			Logger.logError(
				scope.getTag(),
				decodeString(
					"",
					new int[]{},
					false
				).intern(), e
			);
			// As in map, failure hands back the unfiltered input list.
			return list;
		}
	}

	// Decodes an obfuscated string constant from the char table
	private static String decodeString(String code, int[] params, boolean reverse) {
		try {
			final byte[] bytes = code != null ? code.getBytes("") : null;

			// The lock guards DecodeState.counter, a shared static loop index that concurrent
			// decodes would otherwise corrupt.
			synchronized(DecodeState.lock) {
				// params holds, in order, the start index in charTable, the length, the
				// per-character subtraction amount and the rotation amount.
				int start = params[0], len = params[1], shiftA = params[2], shiftB = params[3];

				char[] subset = new char[len];
				System.arraycopy(charTable, start, subset, 0, len);

				// When code is given, each output char is the source char doubled, plus one when
				// the matching byte is 1, minus the previous output char.
				if (bytes != null) {
					char[] newArr = new char[len];
					DecodeState.counter = 0;
					char holder = 0;

					while (DecodeState.counter < len) {
						if (bytes[DecodeState.counter] == 1) {
							newArr[DecodeState.counter] = (char)((subset[DecodeState.counter] << 1) + 1 - holder);
						} else {
							newArr[DecodeState.counter] = (char)((subset[DecodeState.counter] << 1) - holder);
						}
						holder = newArr[DecodeState.counter];
						DecodeState.counter++;
					}
					subset = newArr;
				}

				// Rotates left by shiftB: for len 5 and shiftB 2, "abcde" becomes "cdeab".
				if (shiftB > 0) {
					char[] newArr = new char[len];
					System.arraycopy(subset, 0, newArr, 0, len);
					System.arraycopy(newArr, 0, subset, len - shiftB, shiftB);
					System.arraycopy(newArr, shiftB, subset, 0, len - shiftB);
				}

				// Reverses the whole slice so the last char comes first.
				if (reverse) {
					char[] newArr = new char[len];
					DecodeState.counter = 0;
					while (DecodeState.counter < len) {
						newArr[DecodeState.counter] = subset[len - DecodeState.counter - 1];
						DecodeState.counter++;
					}
					subset = newArr;
				}

				// Subtracts shiftA (params[2]) from every char.
				if (shiftA > 0) {
					DecodeState.counter = 0;
					while (DecodeState.counter < len) {
						subset[DecodeState.counter] -= params[2];
						DecodeState.counter++;
					}
				}
				return new String(subset);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the erased type parameter lets a checked Throwable escape without being
		// wrapped or declared, and the RuntimeException return type lets callers write "throw
		// rethrow(t)".
		throw (T) thrown;
	}
}
