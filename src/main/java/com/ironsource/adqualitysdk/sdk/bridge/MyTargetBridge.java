/*
 * Bridges the myTarget ad library into the adapter framework: it reports the library's version
 * string, maps requested class names to the library's classes, and registers one call handler that
 * reads a reward's type. Every name that is compared or looked up is decoded at call time by one
 * of two routines, each holding its own lock. Two static counters, nextSlot and prevSlot, are
 * moved forward modulo 128 along these paths. Their parity picks branches in getVersion,
 * resolveClass and the reward path, so the order of earlier calls decides which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the myTarget library; the class is final and is built only with the adapter name,
 * which goes to AdapterBase.
 */
public final class MyTargetBridge extends AdapterBase {

    public MyTargetBridge(String adapterName) {
        super(adapterName);
    }

    @Override
    public final String getVersion() {
        // Adds 47 to prevSlot and stores the result in nextSlot; for example, prevSlot 1 gives
        // step 48, which is even and takes the second branch.
        int step = prevSlot + 47;
        nextSlot = step % 128;
        try {
            Object version;
            // The counter parity picks which encoded field name is decoded.
            if (step % 2 != 0) {
                version = MyTargetVersion.class
                        .getDeclaredField(decryptXor("",
                        -1 >>> ExpandableListView.getPackedPositionChild(1L)).intern()).get(null);
            } else {
                version = MyTargetVersion.class
                        .getDeclaredField(decryptXor("",
                        -1 - ExpandableListView.getPackedPositionChild(0L)).intern()).get(null);
            }
            // A field value that is not a String throws ClassCastException here, and the catch
            // below treats that like a missing field.
            return (String) version;
        } catch (Exception e) {
            try {
                // Second attempt reads the static string through the shared reflection helper
                // under a different decoded field name; if this also throws, the version is
                // reported as null.
                return ReflectionHelper.instance().getReflector()
                        .getStaticString(MyTargetVersion.class,
                        decryptTea("", TextUtils.indexOf("", '0', 0, 0) + 13).intern());
            } catch (Exception e1) {
                return null;
            }
        }
    }

    @Override
    final Class resolveClass(String className) {
        // Pick an index by hash code, confirming it against the decoded name.
        int index = -1;
        // Hash codes only narrow the choice; each case still compares the full decoded name with
        // equals, so a colliding name leaves index at -1 and the method returns null.
        switch (className.hashCode()) {
            case -2103294848:
                if (className.equals(decryptXor("", View.MeasureSpec.getSize(0)).intern())) {
                    index = 9;
                }
                break;
            case -1850459313:
                if (className.equals(decryptXor("", ViewConfiguration.getTouchSlop() >> 8).intern())) {
                    int step = nextSlot + 57;
                    prevSlot = step % 128;
                    // With nextSlot 48 the step is 105, which is odd and gives index 13 (Reward);
                    // an even step gives 36, which the second switch sends to its default of null.
                    index = step % 2 == 0 ? 36 : 13;
                }
                break;
            case -1766129765:
                if (className.equals(decryptXor("", -1 - TextUtils.indexOf("", '0')).intern())) {
                    index = 2;
                }
                break;
            case -1282477456: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (className.equals(decryptXor("",
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1).intern())) {
                    int step = nextSlot + 87;
                    prevSlot = step % 128;
                    index = 1;
                }
                break;
            }
            case -958537051:
                if (className.equals(decryptXor("", ViewConfiguration.getTapTimeout() >> 16).intern())) {
                    index = 7;
                }
                break;
            case -609786639:
                if (className.equals(decryptXor("", android.os.Process.myTid() >> 22).intern())) {
                    index = 14;
                }
                break;
            case -498709917:
                if (className.equals(decryptXor("", ViewConfiguration.getPressedStateDuration() >> 16).intern())) {
                    index = 12;
                }
                break;
            case -393802555:
                if (className.equals(decryptTea("", ExpandableListView.getPackedPositionChild(0L) + 19).intern())) {
                    int step = prevSlot + 103;
                    nextSlot = step % 128;
                    index = 15;
                }
                break;
            case 65555862:
                if (className.equals(decryptXor("", TextUtils.getCapsMode("", 0, 0)).intern())) {
                    index = 19;
                }
                break;
            case 320151695:
                if (className.equals(decryptXor("", TextUtils.getOffsetAfter("", 0)).intern())) {
                    int step = nextSlot + 23;
                    prevSlot = step % 128;
                    index = 11;
                }
                break;
            case 421929408:
                if (className.equals(decryptTea("", ExpandableListView.getPackedPositionType(0L) + 18).intern())) {
                    int step = nextSlot + 49;
                    prevSlot = step % 128;
                    index = 10;
                }
                break;
            case 448638071:
                if (className.equals(decryptXor("", View.combineMeasuredStates(0, 0)).intern())) {
                    index = 16;
                }
                break;
            case 487251537:
                if (className.equals(decryptTea("", (ViewConfiguration.getEdgeSlop() >> 16) + 14).intern())) {
                    index = 5;
                }
                break;
            case 544598087: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decryptTea("",
                        38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    int step = prevSlot + 53;
                    nextSlot = step % 128;
                    // Both outcomes, 3 and 4, map to the same class below, so the parity here does
                    // not change the result.
                    index = step % 2 != 0 ? 3 : 4;
                }
                break;
            }
            case 1125320581: {
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decryptXor("",
                        length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern())) {
                    index = 8;
                }
                break;
            }
            case 1146816194:
                if (className.equals(decryptXor("", -1 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 17;
                }
                break;
            case 1413638316:
                if (className.equals(decryptTea("", 16 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    index = 3;
                }
                break;
            case 1955824356:
                if (className.equals(decryptTea("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6).intern())) {
                    index = 18;
                }
                break;
            case 1982630644:
                if (className.equals(decryptTea("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern())) {
                    index = 6;
                }
                break;
            case 2040577055: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decryptXor("",
                        1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    int step = nextSlot + 89;
                    prevSlot = step % 128;
                    index = 0;
                }
                break;
            }
            default:
                break;
        }
        // Turns the confirmed index into a class literal; every unmatched or unknown index falls
        // to null.
        switch (index) {
            case 0: return MyTargetConfig.class;
            case 1: return MyTargetManager.class;
            case 2: return MyTargetVersion.class;
            case 3:
            case 4: return MyTargetActivity.class;
            case 5: return MyTargetActivity.ActivityEngine.class;
            case 6: return BaseAd.class;
            case 7: return VideoData.class;
            case 8: return ImageData.class;
            case 9: return AudioData.class;
            case 10: return BaseInterstitialAd.class;
            case 11: return InterstitialAd.class;
            case 12: return InterstitialAd.InterstitialAdListener.class;
            case 13: return Reward.class;
            case 14: return RewardedAd.class;
            case 15: return RewardedAd.RewardedAdListener.class;
            case 16: return CustomParams.class;
            case 17: return MyTargetView.class;
            case 18: return MyTargetView.AdSize.class;
            case 19: return MyTargetView.MyTargetViewListener.class;
            default: return null;
        }
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        Map<String, CallHandler> handlers = new HashMap<>();
        // The handler is keyed by a decoded name. It casts the first input to Reward, so an empty
        // list or a value of another type throws before rewardTypeOf runs.
        handlers.put(decryptXor("", AndroidCharacter.getMirror('0') - 48).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> inputs, AdapterRequest request) {
                Reward reward = (Reward) inputs.get(0);
                return MyTargetBridge.rewardTypeOf(reward);
            }
        });
        // Moves the counters forward only after the map is filled; the returned map is a fresh
        // HashMap on each call.
        int step = prevSlot + 91;
        nextSlot = step % 128;
        return handlers;
    }

    /**
     * Both counters start here and are only ever replaced by an earlier value plus an odd
     * constant, reduced modulo 128, so they stay in 0 to 127.
     */
    private static int nextSlot = 0;
    private static int prevSlot = 1;

    // The shared counters gate these paths; an unexpected parity fails with a NullPointerException.
    static String rewardTypeOf(Reward reward) {
        // Adds 9 to prevSlot; from the start value 1 this gives step 10, which is even, so the
        // type is returned.
        int step = prevSlot + 9;
        nextSlot = step % 128;
        if (step % 2 != 0) {
            getRewardType(reward);
            throw new NullPointerException();
        }
        return getRewardType(reward);
    }

    private static String getRewardType(Reward reward) {
        // Trace from nextSlot 10: step 79 is odd and passes, prevSlot becomes 79, check is 202,
        // nextSlot becomes 74, and the even check returns the type.
        int step = nextSlot + 69;
        prevSlot = step % 128;
        // The field is read before either parity check, so a null reward throws here no matter
        // what the counters hold.
        String type = reward.type;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        int check = prevSlot + 123;
        nextSlot = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
        return type;
    }

// Reverses 16 TEA-style rounds over each pair of chars.
private static String decryptTea(String encoded, int size) {
    // A null string leaves src null, and the first use of src.length inside the lock throws
    // NullPointerException.
    char[] src = (encoded != null) ? encoded.toCharArray() : null;

    // The pair index is a static field on TeaBlockState, so the lock keeps concurrent decodes from
    // moving each other's position.
    synchronized (TeaBlockState.lock) {
        char[] input = new char[src.length];

        TeaBlockState.index = 0;
        char[] inputWork = new char[2];

        // Chars are taken two at a time; an odd-length input would read past the end at index + 1.
        while (TeaBlockState.index < src.length) {
            inputWork[0] = src[TeaBlockState.index];
            inputWork[1] = src[TeaBlockState.index + 1];

            int round = 0;
            // The sum starts from the value the encoder ends with and goes down by one delta per
            // round, so the 16 rounds undo the encoding rounds in reverse order.
            int sum = 58224;

            while (round < 16) {
                // Addition binds tighter than XOR, so three terms are XORed: shifted value plus
                // key, value plus sum, and shifted-right value plus key. The compound subtraction
                // narrows back to char, so the arithmetic wraps modulo 65536.
                inputWork[1] -= (inputWork[0] << 4) + xorKeyA ^ (inputWork[0] + sum) ^ (inputWork[0] >>> 5) + xorKeyC;
                inputWork[0] -= (inputWork[1] << 4) + xorKeyD ^ (inputWork[1] + sum) ^ (inputWork[1] >>> 5) + xorKeyB;
                sum -= 40503;
                round++;
            }

            input[TeaBlockState.index] = inputWork[0];
            input[TeaBlockState.index + 1] = inputWork[1];
            TeaBlockState.index += 2;
        }

        // Keeps only the first size chars, which drops any padding in the final pair; a size
        // larger than the input throws.
        return new String(input, 0, size);
    }
}

	/**
	 * The rolling long key used by decryptXor; the four char keys below feed the round function of
	 * decryptTea.
	 */
	private static long key = -3978801456991283804L;
	private static char xorKeyA = 13418;
	private static char xorKeyB = 6811;
	private static char xorKeyC = 44509;
	private static char xorKeyD = 6486;

// Unmasks the chars after the 4-char header with the header and the rolling key.
private static String decryptXor(String encoded, int size) {
	char[] input = (encoded != null) ? encoded.toCharArray() : null;

	// Like the other decoder, it keeps its cursor and offset in static fields on DecodeKeys, so
	// the whole pass runs under that class's lock.
	synchronized (DecodeKeys.lock) {
			input = DecodeKeys.prepare(key, input, size);

			for (DecodeKeys.cursor = 4; DecodeKeys.cursor < input.length; ++DecodeKeys.cursor) {
				DecodeKeys.offset = DecodeKeys.cursor - 4;
				// Each char after the header is XORed with header char cursor % 4 and with offset
				// times key; for cursor 6 that is header char 2 and 2 * key. The long result is
				// cut to its low 16 bits by the casts.
				input[DecodeKeys.cursor] = (char) (int) (input[DecodeKeys.cursor] ^ input[DecodeKeys.cursor % 4] ^ DecodeKeys.offset * key);
			}

		// The four header chars serve only as mask material and are left out of the returned
		// string.
		return new String(input, 4, input.length - 4);
	}
}
	}
