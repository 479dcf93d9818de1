/*
 * Resolves lookup names to Yandex Mobile Ads classes and maps lookup names to handlers that read
 * values from, or attach listeners to, Yandex ad objects. A caller uses getHandlers to get a fresh
 * map of CallHandler objects. Each handler casts its positional arguments and calls a
 * package-level access method, which calls a private helper, which calls the SDK getter or setter.
 * resolveClass first switches on the name's hash, then confirms the match with equals before
 * choosing a class. Every access method and helper reads one of two static counters and writes the
 * other modulo 128, so which branch runs depends on the whole call history.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Exposes Yandex Mobile Ads classes and accessors under encoded lookup names.
public final class YandexProviderSpec extends AdapterBase {
    // Counters that steer the inserted branches.
    private static int branchState = 0;
    /**
     * Starts at 1 and, like branchState, is only ever written as a sum modulo 128, so it stays
     * within 0 to 127. Example: the first accessRewardAmount call computes 1 + 75 = 76 and stores
     * 76 in branchState. Neither counter is locked, so calls from several threads can interleave
     * their updates.
     */
    private static int branchSeed = 1;
    /**
     * Mixed into every character by decodeXor; after the XOR the result is cast to int and then to
     * char, so only the low 16 bits of the combined value reach the output.
     */
    private static long xorKey = 1379406682144961612L;
    /**
     * decodeBlocks clones this array on each call, so the mixKey changes made while decoding never
     * reach this field; the round loop and the final whitening read indices 0 to 17 of the clone.
     */
    private static int[] blockKey = {};

    /**
     * Returns the reward's amount through rewardAmount. Trace from the initial counters: step = 1
     * + 75 = 76 is even, so path is 93 and the first switch just breaks. Inside rewardAmount,
     * branchSeed becomes (76 + 71) % 128 = 19 and then (76 + 15) % 128 = 91. Back here, next = 91
     * + 49 = 140 is even, so case 16 returns the amount.
     */
    static int accessRewardAmount(Reward reward) {
        int zero = 2 % 2;
        int step = branchSeed + 75;
        branchState = step % 128;
        int path = step % 2 != 0 ? 35 : 93;
        // The amount is read before the path switch, so the SDK getter runs on both paths.
        int amount = rewardAmount(reward);
        switch (path) {
            case 93:
                break;
            default:
                try {
                    int trap = 69 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // This reads branchSeed after rewardAmount has rewritten it, so this parity depends on the
        // helper's updates, not on the value read at the top.
        int next = branchSeed + 49;
        branchState = next % 128;
        switch (next % 2 != 0 ? 73 : 16) {
            case 16:
                return amount;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the rewarded ad's AdInfo through rewardedInfo. Trace from the initial counters: step
     * = 1 + 37 = 38 is even, so the default block runs. rewardedInfo sets branchState to 50 and
     * then to 14, the helper's next value 14 is even so it returns, and here next = 1 + 99 = 100
     * is even, so case 10 returns info.
     */
    static AdInfo accessRewardedInfo(RewardedAd ad) {
        int zero = 2 % 2;
        int step = branchSeed + 37;
        branchState = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1:
                {
                    // On this path the helper still runs, so its counter updates happen before the
                    // block ends.
                    rewardedInfo(ad);
                    try {
                        ((YandexProviderSpec) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    AdInfo info = rewardedInfo(ad);
                    int next = branchSeed + 99;
                    branchState = next % 128;
                    switch (next % 2 != 0 ? 79 : 10) {
                        case 10:
                            return info;
                        default:
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
        }
    }

    /**
     * Attaches a RewardedAdEventListener through setRewardedListener; the listener is set before
     * the second parity check, so that check cannot undo the attachment.
     */
    static void accessSetRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        int zero = 2 % 2;
        int step = branchSeed + 33;
        branchState = step % 128;
        int parity = step % 2;
        setRewardedListener(ad, listener);
        // Uses branchSeed as left by setRewardedListener, which writes it on its even path.
        int next = branchSeed + 73;
        branchState = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Returns the impression's raw data string through rawDataOf; the parity values computed here
     * take part in no decision, and only the counter writes they come from matter.
     */
    static String accessRawData(ImpressionData data) {
        int zero = 2 % 2;
        int step = branchSeed + 83;
        branchState = step % 128;
        int parity = step % 2;
        String s = rawDataOf(data);
        int next = branchSeed + 61;
        branchState = next % 128;
        int nextParity = next % 2;
        return s;
    }

    /**
     * Returns the reward's type through rewardType. With the initial branchSeed of 1, step = 20 is
     * even, path is 19, the switch breaks, and the string is returned.
     */
    static String accessRewardType(Reward reward) {
        int zero = 2 % 2;
        int step = branchSeed + 19;
        branchState = step % 128;
        int path = step % 2 != 0 ? 68 : 19;
        // The type is read before the path switch, so rewardType and its counter updates run on
        // both paths.
        String s = rewardType(reward);
        switch (path) {
            case 19:
                break;
            default:
                try {
                    int trap = 90 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return s;
    }

    /**
     * Attaches a VideoEventListener through setVideoListener. Trace from the initial counters:
     * step = 1 + 77 = 78 is even, so path is 0. setVideoListener sets branchState to 50 and
     * branchSeed to (50 + 91) % 128 = 13. Then next = 50 + 93 = 143 is odd, so the inner switch
     * selects 0 and returns.
     */
    static void accessSetVideoListener(VideoController controller, VideoEventListener listener) {
        int zero = 2 % 2;
        int step = branchSeed + 77;
        branchState = step % 128;
        int parity = step % 2;
        int one = 1;
        int path = parity != 0 ? 1 : 0;
        setVideoListener(controller, listener);
        switch (path) {
            case 0:
                {
                    // Reads branchState as written by setVideoListener, so this parity follows
                    // from the helper's update rather than from step.
                    int next = branchState + 93;
                    branchSeed = next % 128;
                    switch (next % 2 != 0 ? 0 : one) {
                        case 0:
                            return;
                        default:
                            try {
                                ((YandexProviderSpec) null).superHashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
            default:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the interstitial ad's AdInfo through interstitialInfo; the parities computed here
     * affect no branch.
     */
    static AdInfo accessInterstitialInfo(InterstitialAd ad) {
        int zero = 2 % 2;
        int step = branchSeed + 55;
        branchState = step % 128;
        int parity = step % 2;
        AdInfo info = interstitialInfo(ad);
        int next = branchSeed + 99;
        branchState = next % 128;
        int nextParity = next % 2;
        return info;
    }

    /**
     * Returns the VideoAd's MediaFile through mediaFileOf. This method reads branchState and
     * writes branchSeed first, so mediaFileOf starts from the freshly written branchSeed for its
     * second check.
     */
    static MediaFile accessMediaFile(VideoAd ad) {
        int zero = 2 % 2;
        int step = branchState + 107;
        branchSeed = step % 128;
        int parity = step % 2;
        MediaFile file = mediaFileOf(ad);
        int next = branchSeed + 63;
        branchState = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 7 / 0;
                    return file;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return file;
        }
    }

    /**
     * Returns the MediaFile's URL through mediaUrl; the returning path is the default, taken when
     * branchSeed + 25 is even.
     */
    static String accessMediaUrl(MediaFile file) {
        int zero = 2 % 2;
        int step = branchState + 117;
        branchSeed = step % 128;
        int parity = step % 2;
        // mediaUrl writes branchSeed, which the next step reads, so the order of these two lines
        // fixes the parity.
        String s = mediaUrl(file);
        int next = branchSeed + 25;
        branchState = next % 128;
        switch (next % 2 != 0 ? 46 : 83) {
            case 46:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return s;
        }
    }

    /**
     * Attaches a BannerAdEventListener through setBannerListener; the return happens in the
     * default branch, taken when branchState + 7 is odd.
     */
    static void accessSetBannerListener(BannerAdView view, BannerAdEventListener listener) {
        int zero = 2 % 2;
        int step = branchState + 47;
        branchSeed = step % 128;
        int parity = step % 2;
        setBannerListener(view, listener);
        // Reads branchState after setBannerListener has written it, so the parity follows the
        // helper's update.
        int next = branchState + 7;
        branchSeed = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 63 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Returns the VideoAd's info string through videoAdInfo on the case 1 path, which is taken
     * when branchSeed + 105 is even.
     */
    static String accessVideoAdInfo(VideoAd ad) {
        int zero = 2 % 2;
        int step = branchSeed + 105;
        branchState = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 1:
                {
                    String s = videoAdInfo(ad);
                    int next = branchState + 13;
                    branchSeed = next % 128;
                    int parity = next % 2;
                    return s;
                }
            default:
                {
                    videoAdInfo(ad);
                    try {
                        ((YandexProviderSpec) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    /**
     * Attaches an InterstitialAdEventListener through setInterstitialListener and then advances
     * branchState; it has no return value and no branch of its own.
     */
    static void accessSetInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int zero = 2 % 2;
        int step = branchSeed + 105;
        branchState = step % 128;
        int parity = step % 2;
        setInterstitialListener(ad, listener);
        int next = branchSeed + 119;
        branchState = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Returns the ad unit id of an AdInfo through adUnitIdOf; the default branch, taken when
     * branchSeed + 17 is even, returns the string.
     */
    static String accessAdUnitId(AdInfo info) {
        int zero = 2 % 2;
        int step = branchState + 107;
        branchSeed = step % 128;
        int parity = step % 2;
        String s = adUnitIdOf(info);
        int next = branchSeed + 17;
        branchState = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return s;
        }
    }

    /**
     * Passes the adapter name to AdapterBase unchanged; this class keeps no instance state of its
     * own.
     */
    public YandexProviderSpec(String name) {
        super(name);
    }

    /**
     * Reports the SDK version from MobileAds.getLibraryVersion. With the initial branchSeed of 1,
     * step = 124 is even, so case 0 returns the version and branchSeed is advanced from
     * branchState.
     */
    @Override
    public final String getVersion() {
        int zero = 2 % 2;
        int step = branchSeed + 123;
        branchState = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    String libraryVersion = MobileAds.getLibraryVersion();
                    int next = branchState + 105;
                    branchSeed = next % 128;
                    int parity = next % 2;
                    return libraryVersion;
                }
            default:
                {
                    MobileAds.getLibraryVersion();
                    try {
                        ((YandexProviderSpec) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    /**
     * Maps a lookup name to a class in two stages. The labelled block sets index, and the switch
     * after it turns index into a class. A matching case sets index and jumps out with break
     * match. Any other outcome falls through to index = -1, which returns null. A null str throws
     * NullPointerException at hashCode.
     */
    @Override
    final Class resolveClass(String str) {
        // Initial index; most matched cases overwrite it before leaving the block.
        int index = 2;
        int zero = 2 % 2;
        int hash = str.hashCode();
        int fallback = 22;
        int one = 1;
        match: {
            // The hash switch narrows the name to at most one candidate cheaply, and each case
            // then confirms with equals, because different strings can share a hash code.
            switch (hash) {
                case -1850459313:
                    // intern returns the canonical copy, so equal decoded names share one String
                    // instance across calls.
                    if (str.equals(decodeBlocks(new int[]{},
                            6 - (android.os.Process.myPid() >> 22)).intern())) {
                        int step = branchSeed + 103;
                        branchState = step % 128;
                        int parity = step % 2;
                        index = 14;
                        break match;
                    }
                    break;
                case -1836618638:
                    switch (str.equals(decodeXor("",
                            (KeyEvent.getMaxKeyCode() >> 16) + 16087).intern()) ? 0 : one) {
                        case 0:
                            index = 0;
                            break match;
                        default:
                            break;
                    }
                    break;
                case -1666698098:
                    // The negated equals combined with case 1 means a match takes the branch that
                    // sets index 6.
                    switch (!str.equals(decodeBlocks(new int[]{}, ImageFormat.getBitsPerPixel(0) + 10).intern()) ? 0 : one) {
                        case 1:
                            index = 6;
                            break match;
                        default:
                            break;
                    }
                    break;
                case -1401317165:
                    // The equals result is turned into 49 or 76 only to pick a switch arm; 76
                    // means no match and breaks out to the -1 assignment.
                    switch (str.equals(decodeBlocks(new int[]{},
                            18 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()) ? 49 : 76) {
                        case 76:
                            break;
                        default:
                            {
                                int step = branchSeed + 41;
                                branchState = step % 128;
                                int parity = step % 2;
                                index = 10;
                                break match;
                            }
                    }
                    break;
                case -1338246468:
                    if (str.equals(decodeXor("",
                            Drawable.resolveOpacity(0, 0) + 23537).intern())) {
                        index = 8;
                        break match;
                    }
                    break;
                case -1139615429:
                    {
                        int[] data = {};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // The nested ternary reduces the float to its sign, -1, 0 or 1, so the
                        // length passed to decodeBlocks is 40, 39 or 38.
                        if (str.equals(decodeBlocks(data, 39 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                .intern())) {
                            int step = branchSeed + 33;
                            branchState = step % 128;
                            int parity = step % 2;
                            index = 1;
                            break match;
                        }
                        break;
                    }
                case -1115843213:
                    if (str.equals(decodeXor("",
                            TextUtils.indexOf("", "", 0) + 26489).intern())) {
                        index = 5;
                        break match;
                    }
                    break;
                case -650052115:
                    {
                        int[] data = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The ternary reduces the elapsed CPU time to its sign, so the length is
                        // 25, 24 or 23 for a negative, zero or positive value.
                        if (str.equals(decodeBlocks(data, 24 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                            index = 17;
                            break match;
                        }
                        break;
                    }
                case -610771047:
                    switch (str.equals(decodeXor("",
                            251 - TextUtils.getOffsetAfter("", 0)).intern()) ? 0 : one) {
                        case 0:
                            index = 20;
                            break match;
                        default:
                            break;
                    }
                    break;
                case -609786639:
                    if (str.equals(decodeBlocks(new int[]{}, 10 - (android.os.Process.myPid() >> 22)).intern())) {
                        index = 15;
                        break match;
                    }
                    break;
                case -572702516:
                    {
                        int[] data = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // Same sign reduction as above, added instead of subtracted, giving a
                        // length of 7, 8 or 9.
                        if (str.equals(decodeBlocks(data, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 8).intern())) {
                            index = 3;
                            break match;
                        }
                        break;
                    }
                case -564429827:
                    if (str.equals(decodeXor("",
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 42281).intern())) {
                        int step = branchState + 11;
                        branchSeed = step % 128;
                        // Only the default arm exists, so index 16 is set whatever the parity; the
                        // counter update is the only effect of the parity check.
                        switch (step % 2 != 0 ? 84 : fallback) {
                            default:
                                index = 16;
                                break match;
                        }
                    }
                    break;
                case -150968480:
                    if (str.equals(decodeXor("",
                            TextUtils.getCapsMode("", 0, 0) + 16087).intern())) {
                        index = 18;
                        break match;
                    }
                    break;
                case 308060116:
                    if (str.equals(decodeXor("",
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 31627).intern())) {
                        index = 7;
                        break match;
                    }
                    break;
                case 320151695:
                    switch (str.equals(decodeXor("",
                            MotionEvent.axisFromString("") + 9188).intern()) ? 0 : one) {
                        case 0:
                            {
                                int step = branchSeed + 117;
                                branchState = step % 128;
                                // The chosen index depends on the parity of branchSeed + 117, so
                                // the class returned for this name can change between calls.
                                index = step % 2 != 0 ? 27 : 12;
                                break match;
                            }
                        default:
                            break;
                    }
                    break;
                case 871099991:
                    if (str.equals(decodeBlocks(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15)
                            .intern())) {
                        index = 9;
                        break match;
                    }
                    break;
                case 957243679:
                    // The negated equals sends a match to the default arm, which sets index 11; a
                    // mismatch maps to case 0 and breaks.
                    switch (!str.equals(decodeBlocks(new int[]{},
                            21 - KeyEvent.getDeadChar(0, 0)).intern()) ? 0 : one) {
                        case 0:
                            break;
                        default:
                            index = 11;
                            break match;
                    }
                    break;
                case 1228411167:
                    if (str.equals(decodeBlocks(new int[]{}, Color.alpha(0) + 27).intern())) {
                        index = 13;
                        break match;
                    }
                    break;
                case 1955530641:
                    if (str.equals(decodeBlocks(new int[]{},
                            (ViewConfiguration.getTouchSlop() >> 8) + 6).intern())) {
                        int step = branchState + 55;
                        branchSeed = step % 128;
                        // Only the even parity sets index 4; on odd parity index keeps its earlier
                        // value before break match leaves the block.
                        switch (step % 2 != 0 ? 0 : one) {
                            case 1:
                                index = 4;
                                break;
                            default:
                                break;
                        }
                        break match;
                    }
                    break;
                case 1955869213:
                    if (str.equals(decodeXor("",
                            45613 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                        index = 4;
                        break match;
                    }
                    break;
                case 2117435870:
                    if (str.equals(decodeXor("",
                            (KeyEvent.getMaxKeyCode() >> 16) + 58757).intern())) {
                        int step = branchSeed + 25;
                        branchState = step % 128;
                        // As with the case above, the parity of branchSeed + 25 decides which
                        // index is stored.
                        index = step % 2 != 0 ? 51 : 19;
                        break match;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when the hash matched no case or the equals check failed, so unknown
            // names resolve to null.
            index = -1;
        }
        // Several indices share a class: 0 and 1 both give AdActivity, and 7 and 8 both give
        // BannerAdView, so two different lookup names resolve to each of these.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap of handlers on every call, so callers get independent maps. Each key is
     * an interned decoded name. If two keys decode to the same string, the later put replaces the
     * earlier handler.
     */
    @Override
    final Map<String, AdapterBase.CallHandler> getHandlers() {
        int zero = 2 % 2;
        Map<String, AdapterBase.CallHandler> hashMap = new HashMap<>();
        int[] data = {};
        // The packed position's sign, -1, 0 or 1, is subtracted from 11 to give the decode length.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        hashMap.put(decodeBlocks(data, 11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Expects the AdInfo at position 0 of the list; a shorter list or a different type
                // throws before the SDK is reached, and the AdapterRequest argument is not used.
                return YandexProviderSpec.accessAdUnitId((AdInfo) list.get(0));
            }
        });
        hashMap.put(decodeXor("",
                TextUtils.getOffsetBefore("", 0) + 2087).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Expects the ImpressionData at position 0 and returns its raw data string.
                return YandexProviderSpec.accessRawData((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 22)
                .intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Expects the controller at position 0 and the listener at position 1; it returns
                // null because the setter produces no value.
                YandexProviderSpec.accessSetVideoListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, 20 - TextUtils.getCapsMode("", 0, 0)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the AdInfo of the InterstitialAd at position 0.
                return YandexProviderSpec.accessInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, Color.green(0) + 15).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // The int amount is autoboxed to Integer to fit the Object return type.
                return YandexProviderSpec.accessRewardAmount((Reward) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, 13 - KeyEvent.normalizeMetaState(0)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the reward type string of the Reward at position 0.
                return YandexProviderSpec.accessRewardType((Reward) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, (android.os.Process.myPid() >> 22) + 17).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the AdInfo of the RewardedAd at position 0.
                return YandexProviderSpec.accessRewardedInfo((RewardedAd) list.get(0));
            }
        });
        hashMap.put(decodeXor("",
                KeyEvent.getDeadChar(0, 0) + 34351).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Arguments follow the same order as the other listener handlers: the ad at
                // position 0 and the listener at position 1; the handler returns null.
                YandexProviderSpec.accessSetRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeXor("",
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33247).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Attaches the InterstitialAdEventListener at position 1 to the InterstitialAd at
                // position 0 and returns null.
                YandexProviderSpec.accessSetInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decodeXor("",
                24223 - Drawable.resolveOpacity(0, 0)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the URL of the MediaFile at position 0.
                return YandexProviderSpec.accessMediaUrl((MediaFile) list.get(0));
            }
        });
        hashMap.put(decodeXor("",
                42439 - AndroidCharacter.getMirror('0')).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the MediaFile of the VideoAd at position 0.
                return YandexProviderSpec.accessMediaFile((VideoAd) list.get(0));
            }
        });
        hashMap.put(decodeBlocks(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Returns the info string of the VideoAd at position 0.
                return YandexProviderSpec.accessVideoAdInfo((VideoAd) list.get(0));
            }
        });
        hashMap.put(decodeXor("",
                ExpandableListView.getPackedPositionGroup(0L) + 2111).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest adapterRequest) {
                // Attaches the BannerAdEventListener at position 1 to the BannerAdView at position
                // 0 and returns null.
                YandexProviderSpec.accessSetBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // All puts have finished before this check, so the parity only decides whether the filled
        // map is returned; case 62 returns it when branchSeed + 99 is even.
        int step = YandexProviderSpec.branchSeed + 99;
        branchState = step % 128;
        switch (step % 2 != 0 ? 50 : 62) {
            case 62:
                return hashMap;
            default:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Reads the ad unit id; a null adInfo throws NullPointerException at the getter. The id is
     * returned from the default arm when branchState + 35 is odd.
     */
    private static String adUnitIdOf(AdInfo adInfo) {
        int zero = 2 % 2;
        int step = branchState + 113;
        branchSeed = step % 128;
        int path = step % 2 == 0 ? 50 : 5;
        int none = 0;
        // The getter runs before both parity checks, so the SDK is queried on every path.
        String adUnitId = adInfo.getAdUnitId();
        switch (path) {
            case 5:
                break;
            default:
                try {
                    int trap = 90 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int next = branchState + 35;
        branchSeed = next % 128;
        switch (next % 2 != 0 ? 1 : none) {
            case 0:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return adUnitId;
        }
    }

    /**
     * Returns getRawData from the default arm, taken when branchSeed + 51 is even; the other arm
     * also calls the getter first.
     */
    private static String rawDataOf(ImpressionData impressionData) {
        int zero = 2 % 2;
        int step = branchSeed + 51;
        branchState = step % 128;
        switch (step % 2 != 0 ? 55 : 49) {
            case 55:
                {
                    impressionData.getRawData();
                    try {
                        ((YandexProviderSpec) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                return impressionData.getRawData();
        }
    }

    /**
     * Sets the listener on the VideoController and then advances branchSeed from branchState; case
     * 83, taken when the sum is odd, returns.
     */
    private static void setVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        int zero = 2 % 2;
        int step = branchSeed + 49;
        branchState = step % 128;
        int parity = step % 2;
        videoController.setVideoEventListener(videoEventListener);
        int next = branchState + 91;
        branchSeed = next % 128;
        switch (next % 2 == 0 ? 98 : 83) {
            case 83:
                return;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Reads the InterstitialAd's AdInfo; the counter writes before and after are its only other
     * effects.
     */
    private static AdInfo interstitialInfo(InterstitialAd interstitialAd) {
        int zero = 2 % 2;
        int step = branchSeed + 19;
        branchState = step % 128;
        int parity = step % 2;
        AdInfo info = interstitialAd.getInfo();
        int next = branchSeed + 107;
        branchState = next % 128;
        int nextParity = next % 2;
        return info;
    }

    /**
     * Reads the reward amount and writes branchSeed twice from the same branchState, so only the
     * second write, branchState + 15, survives.
     */
    private static int rewardAmount(Reward reward) {
        int zero = 2 % 2;
        int step = branchState + 71;
        branchSeed = step % 128;
        int parity = step % 2;
        int amount = reward.getAmount();
        int next = branchState + 15;
        branchSeed = next % 128;
        int nextParity = next % 2;
        return amount;
    }

    /**
     * Reads the reward type; like rewardAmount, both counter writes start from the same
     * branchState, so branchSeed ends as (branchState + 51) % 128.
     */
    private static String rewardType(Reward reward) {
        int zero = 2 % 2;
        int step = branchState + 7;
        branchSeed = step % 128;
        int parity = step % 2;
        String type = reward.getType();
        int next = branchState + 51;
        branchSeed = next % 128;
        switch (next % 2 == 0 ? 0 : 15) {
            case 0:
                try {
                    int trap = 5 / 0;
                    return type;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return type;
        }
    }

    /**
     * Reads the rewarded ad's AdInfo and returns it from case 1, taken when branchSeed + 13 is
     * even.
     */
    private static AdInfo rewardedInfo(RewardedAd rewardedAd) {
        int zero = 2 % 2;
        int step = branchSeed + 49;
        branchState = step % 128;
        int parity = step % 2;
        AdInfo info = rewardedAd.getInfo();
        int next = branchSeed + 13;
        branchState = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 1:
                return info;
            default:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Attaches the listener before the path is checked. On the even path, case 49, the method
     * returns when branchState + 59 is odd.
     */
    private static void setRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int zero = 2 % 2;
        int step = branchSeed + 25;
        branchState = step % 128;
        int path = step % 2 != 0 ? 33 : 49;
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        switch (path) {
            case 49:
                {
                    int next = branchState + 59;
                    branchSeed = next % 128;
                    switch (next % 2 == 0 ? 45 : 15) {
                        case 15:
                            return;
                        default:
                            try {
                                int trap = 53 / 0;
                                return;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Attaches the listener; the path, computed before the call from branchSeed + 77, only decides
     * what runs afterwards.
     */
    private static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        int zero = 2 % 2;
        int step = branchSeed + 77;
        branchState = step % 128;
        int path = step % 2 != 0 ? 17 : 76;
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        switch (path) {
            case 17:
                try {
                    int trap = 24 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * Returns getUrl directly from case 1, taken when branchState + 29 is odd.
     */
    private static String mediaUrl(MediaFile mediaFile) {
        int zero = 2 % 2;
        int step = branchState + 29;
        branchSeed = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 1:
                return mediaFile.getUrl();
            default:
                {
                    mediaFile.getUrl();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    /**
     * Reads the MediaFile before both switches. The value is returned from the default arm of the
     * second switch, taken when branchSeed + 75 is even.
     */
    private static MediaFile mediaFileOf(VideoAd videoAd) {
        int zero = 2 % 2;
        int step = branchState + 73;
        branchSeed = step % 128;
        int path = step % 2 == 0 ? 1 : 0;
        MediaFile mediaFile = videoAd.getMediaFile();
        switch (path) {
            case 0:
                break;
            default:
                try {
                    int trap = 97 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int next = branchSeed + 75;
        branchState = next % 128;
        switch (next % 2 != 0 ? 58 : 21) {
            case 58:
                try {
                    ((YandexProviderSpec) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return mediaFile;
        }
    }

    /**
     * Reads the VideoAd info before the path switch and returns it after case 1, taken when
     * branchState + 125 is odd.
     */
    private static String videoAdInfo(VideoAd videoAd) {
        int zero = 2 % 2;
        int step = branchState + 125;
        branchSeed = step % 128;
        int path = step % 2 == 0 ? 0 : 1;
        String info = videoAd.getInfo();
        switch (path) {
            case 1:
                break;
            default:
                try {
                    int trap = 50 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return info;
    }

    /**
     * Attaches the banner listener and then advances both counters in turn; nothing here depends
     * on their parities.
     */
    private static void setBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        int zero = 2 % 2;
        int step = branchSeed + 27;
        branchState = step % 128;
        int parity = step % 2;
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        int next = branchState + 121;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decodeXor(String str, int key) {
        // A null str reaches encoded.length as a null array and throws NullPointerException, so
        // callers must pass a string.
        char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
        String decodedString;
        // The key and loop index live in shared static fields of StringXorCipher, so the lock
        // keeps concurrent decodes from overwriting each other's position or key.
        synchronized (StringXorCipher.lock) {
            StringXorCipher.key = key;
            char[] decoded = new char[encoded.length];
            StringXorCipher.index = 0;
            while (StringXorCipher.index < encoded.length) {
                // Each character is XORed with its position times the key and with xorKey, so
                // equal characters at different positions decode differently; at position 0 the
                // product is 0 and only xorKey applies.
                decoded[StringXorCipher.index] = (char) (int) (encoded[StringXorCipher.index] ^ StringXorCipher.index * StringXorCipher.key ^ xorKey);
                StringXorCipher.index++;
            }
            decodedString = new String(decoded);
        }
        return decodedString;
    }

    // Decodes an obfuscated string from 32-bit blocks with a 16-round Feistel cipher.
    private static String decodeBlocks(int[] data, int length) {
        String decodedString;
        // left, right and index are shared static fields of StringBlockCipher, so the whole decode
        // must hold the lock.
        synchronized (StringBlockCipher.lock) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the output has twice as many slots as data has
            // ints.
            char[] out = new char[data.length << 1];
            int[] key = (int[]) blockKey.clone();
            StringBlockCipher.index = 0;
            // Each pass consumes two ints, data[index] and data[index + 1], so data must have an
            // even length or the second read goes out of bounds.
            while (StringBlockCipher.index < data.length) {
                block[0] = (char) (data[StringBlockCipher.index] >> 16);
                block[1] = (char) data[StringBlockCipher.index];
                block[2] = (char) (data[StringBlockCipher.index + 1] >> 16);
                block[3] = (char) data[StringBlockCipher.index + 1];
                // Rebuilds the two 32-bit halves from the four chars; because a char is unsigned,
                // the low half is added without sign extension.
                StringBlockCipher.left = (block[0] << 16) + block[1];
                StringBlockCipher.right = (block[2] << 16) + block[3];
                // mixKey changes the cloned key before and after every block, so the key differs
                // from block to block and blocks must be decoded in order.
                StringBlockCipher.mixKey(key);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with that round's subkey, feeds it through
                    // roundFunction into right, and then swaps the halves.
                    StringBlockCipher.right = StringBlockCipher.roundFunction(StringBlockCipher.left ^= key[round]) ^ StringBlockCipher.right;
                    int swap = StringBlockCipher.left;
                    StringBlockCipher.left = StringBlockCipher.right;
                    StringBlockCipher.right = swap;
                }
                // Undoes the swap made by the last round and then XORs the halves with key[16] and
                // key[17].
                int lastLeft = StringBlockCipher.left;
                StringBlockCipher.left = StringBlockCipher.right;
                StringBlockCipher.right = lastLeft;
                StringBlockCipher.right = lastLeft ^ key[16];
                StringBlockCipher.left ^= key[17];
                int finalLeft = StringBlockCipher.left;
                int finalRight = StringBlockCipher.right;
                // The unsigned shift keeps the top 16 bits of each half free of sign bits before
                // they are stored as chars.
                block[0] = (char) (StringBlockCipher.left >>> 16);
                block[1] = (char) StringBlockCipher.left;
                block[2] = (char) (StringBlockCipher.right >>> 16);
                block[3] = (char) StringBlockCipher.right;
                StringBlockCipher.mixKey(key);
                out[StringBlockCipher.index << 1] = block[0];
                out[(StringBlockCipher.index << 1) + 1] = block[1];
                out[(StringBlockCipher.index << 1) + 2] = block[2];
                out[(StringBlockCipher.index << 1) + 3] = block[3];
                StringBlockCipher.index += 2;
            }
            // length trims the padded output to the real string; a length larger than the output
            // array throws StringIndexOutOfBoundsException.
            decodedString = new String(out, 0, length);
        }
        return decodedString;
    }

    /**
     * Returns the hash code inherited through AdapterBase, ignoring any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
