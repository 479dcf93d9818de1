/*
 * Maps string keys to InMobi SDK classes, enum constants and data accessors for the AdapterBase
 * bridge, so callers can reach InMobi types by name. resolveClass and the three parse methods
 * share one pattern: switch on the input's hashCode, confirm with equals against a decoded key,
 * record a small index, then map that index to the result in a second switch, returning null for
 * anything unmatched. getHandlers builds a fresh name-to-CallHandler map whose handlers cast the
 * first argument to an InMobi model type and call one accessor on it. Every key is built at run
 * time by decodeKeyed or decodeShifted, which keep their working values in static fields of
 * StringDecoderState and ShiftDecryptor and so run under those classes' locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.media.ads.network.common.model.Ad;
import com.inmobi.media.ads.network.common.model.AdResponse;
import com.inmobi.media.ads.network.common.model.AdSet;
import com.inmobi.media.ads.network.common.model.ContextData;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InMobiAdapterRegistry extends AdapterBase {
    /**
     * Key table for decodeKeyed. Each call clones it before use, because expandKey works on the
     * copy and the static table must stay the same for every later decode.
     */
    private static int[] keyWords = {};
    /**
     * Constant subtracted from every character in decodeShifted; 38 + 17 gives 55, so a character
     * whose shifted value is 200 comes out as 145.
     */
    private static int charOffset = 38 + 17;

    /**
     * The name is passed unchanged to AdapterBase; this class adds no state of its own.
     */
    public InMobiAdapterRegistry(final String name) {
        super(name);
    }

    /**
     * Turns a type key into an InMobi class in two stages. The first switch uses the key's
     * hashCode only to pick one candidate, then equals against the decoded name to rule out hash
     * collisions, and sets index. The second switch maps index to a class literal. A key whose
     * hash matches but whose text differs leaves index at -1 and yields null, as does any unknown
     * key. A null key throws NullPointerException at hashCode.
     */
    @Override
    final Class resolveClass(String type) {
        // -1 means no match. Case values 0 to 24 are each set by exactly one hash case below, and
        // the second switch reads them back.
        int index = -1;
        // Names are stored encoded; the hash picks the candidate that is decoded and compared.
        switch (type.hashCode()) {
            case -2044438337:
                if (type.equals(decodeShifted(19 - (ViewConfiguration.getTapTimeout() >> 16), false,
                        (android.os.Process.myTid() >> 22) + 160,
                        "",
                        12 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    index = 7;
                }
                break;
            case -1769689844: {
                // The volume is reduced to its sign (-1, 0 or 1) and folded into the length
                // argument, so the literal 9 sets most of the decoded length. Several cases below
                // build their arguments the same way, from a literal plus a shifted or
                // sign-reduced platform value.
                float minVolume = AudioTrack.getMinVolume();
                if (type.equals(decodeKeyed(new int[]{},
                        9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    index = 12;
                }
                break;
            }
            case -1716191362:
                if (type.equals(decodeShifted((ViewConfiguration.getPressedStateDuration() >> 16) + 11, false,
                        154 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        "",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8).intern())) {
                    index = 6;
                }
                break;
            case -1405271692:
                if (type.equals(decodeShifted(25 - (ViewConfiguration.getEdgeSlop() >> 16), true,
                        205 - AndroidCharacter.getMirror('0'),
                        "",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 16).intern())) {
                    index = 16;
                }
                break;
            case -1401317165:
                if (type.equals(decodeKeyed(new int[]{},
                        18 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    index = 20;
                }
                break;
            case -1304544044:
                if (type.equals(decodeKeyed(new int[]{},
                        21 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    index = 19;
                }
                break;
            case -1062227179:
                if (type.equals(decodeKeyed(new int[]{},
                        (ViewConfiguration.getTouchSlop() >> 8) + 37).intern())) {
                    index = 1;
                }
                break;
            case -808014786:
                if (type.equals(decodeShifted(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), false,
                        KeyEvent.keyCodeFromString("") + 153,
                        "",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 5).intern())) {
                    index = 13;
                }
                break;
            case -595852006:
                if (type.equals(decodeShifted(TextUtils.indexOf("", '0') + 13, true,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 152,
                        "",
                        TextUtils.indexOf("", '0', 0) + 12).intern())) {
                    index = 10;
                }
                break;
            case -560158238:
                if (type.equals(decodeKeyed(new int[]{},
                        18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    index = 2;
                }
                break;
            case -541364416:
                if (type.equals(decodeKeyed(new int[]{},
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16).intern())) {
                    index = 0;
                }
                break;
            case -520974940:
                if (type.equals(decodeKeyed(new int[]{},
                        10 - View.MeasureSpec.getMode(0)).intern())) {
                    index = 21;
                }
                break;
            case -235933147: {
                // complexToFraction of a zero complex value is reduced to its sign here, and that
                // sign adjusts the literal length 12.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (type.equals(decodeKeyed(new int[]{},
                        12 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    index = 5;
                }
                break;
            }
            case -204096109:
                if (type.equals(decodeShifted(TextUtils.getOffsetBefore("", 0) + 41, true,
                        152 - View.resolveSizeAndState(0, 0, 0),
                        "",
                        (byte) KeyEvent.getModifierMetaStateMask() + 37).intern())) {
                    index = 3;
                }
                break;
            case -93733047:
                if (type.equals(decodeKeyed(new int[]{},
                        15 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    index = 4;
                }
                break;
            case -32161126:
                if (type.equals(decodeKeyed(new int[]{},
                        18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    index = 11;
                }
                break;
            case 2115: {
                // Elapsed CPU time enters the length only as its sign, so the key length cannot
                // grow with how long the process has run.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (type.equals(decodeShifted(3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), false,
                        137 - KeyEvent.normalizeMetaState(0),
                        "",
                        -(byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    index = 23;
                }
                break;
            }
            case 63090975: {
                int length = View.MeasureSpec.getSize(0) + 5;
                // Thread CPU time is compared against -1 rather than 0 before it is folded into
                // varA, so only its sign relative to -1 matters.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (type.equals(decodeShifted(length, false,
                        149 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        "",
                        ExpandableListView.getPackedPositionChild(0L) + 3).intern())) {
                    index = 22;
                }
                break;
            }
            case 99044255:
                if (type.equals(decodeKeyed(new int[]{},
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 13).intern())) {
                    index = 8;
                }
                break;
            case 515339810: {
                int length = 10 - KeyEvent.keyCodeFromString("");
                float maxVolume = AudioTrack.getMaxVolume();
                if (type.equals(decodeShifted(length, false,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 152,
                        "",
                        KeyEvent.keyCodeFromString("") + 7).intern())) {
                    index = 14;
                }
                break;
            }
            case 957243679:
                if (type.equals(decodeShifted(21 - View.combineMeasuredStates(0, 0), true,
                        KeyEvent.normalizeMetaState(0) + 155,
                        "",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 10).intern())) {
                    index = 18;
                }
                break;
            case 1228411167:
                if (type.equals(decodeKeyed(new int[]{},
                        (android.os.Process.myTid() >> 22) + 27).intern())) {
                    index = 17;
                }
                break;
            case 1564529113:
                if (type.equals(decodeKeyed(new int[]{},
                        11 - TextUtils.indexOf("", "")).intern())) {
                    index = 24;
                }
                break;
            case 1955888231:
                if (type.equals(decodeKeyed(new int[]{},
                        6 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    index = 15;
                }
                break;
            case 2035398868: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (type.equals(decodeShifted(
                        10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), false,
                        (byte) KeyEvent.getModifierMetaStateMask() + 159,
                        "",
                        2 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    index = 9;
                }
                break;
            }
            default:
                break;
        }
        // Each index selects a class literal. Different keys can resolve to the same class, so the
        // mapping is many-to-one.
        switch (index) {
            // Indices 0 and 1 both resolve to the InMobiAdActivity in com.inmobi.rendering.
            // Indices 2 and 3 resolve to the like-named class in com.inmobi.ads.rendering, and the
            // two must not be swapped.
            case 0:
            case 1:
                return InMobiAdActivity.class;
            case 2:
            case 3:
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            // Nested enum and property types are returned as their own class literals, so callers
            // that resolve them get the nested type and not its outer class.
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            case 7:
                return AdContainer.RenderingProperties.class;
            case 8:
                return AdContainer.RenderingProperties.PlacementType.class;
            case 9:
                return AdContainer.EventType.class;
            case 10:
                return InMobiBanner.class;
            case 11:
                return InMobiInterstitial.class;
            case 12:
                return InMobiSdk.class;
            case 13:
                return InMobiAdRequest.class;
            case 14:
                return ViewableAd.class;
            case 15:
                return AdUnit.class;
            case 16:
                return NativeRecyclerViewAdapter.class;
            case 17:
                return InterstitialAdEventListener.class;
            case 18:
                return BannerAdEventListener.class;
            case 19:
                return NativeAdEventListener.class;
            case 20:
                return VideoEventListener.class;
            case 21:
                return AdResponse.class;
            case 22:
                return AdSet.class;
            case 23:
                return Ad.class;
            case 24:
                return ContextData.class;
            // Reached when index stays -1, which tells AdapterBase the key is not known to this
            // adapter.
            default:
                return null;
        }
    }

    /**
     * Reports the version string of the InMobi SDK linked at run time, read straight from
     * InMobiSdk on each call, so nothing is cached here.
     */
    @Override
    public final String getVersion() {
        return InMobiSdk.getVersion();
    }

    /**
     * Builds the call table the bridge dispatches through. It makes a new HashMap on each call,
     * with 13 entries. Each entry pairs a decoded key with a CallHandler that reads only
     * args.get(0), casts it to the InMobi type its helper expects, and ignores the request. A
     * wrong argument type throws ClassCastException, and an empty list throws
     * IndexOutOfBoundsException. If two keys decoded to the same text, the later put would replace
     * the earlier handler.
     */
    @Override
    final Map<String, AdapterBase.CallHandler> getHandlers() {
        Map<String, AdapterBase.CallHandler> dispatch = new HashMap<>();
        dispatch.put(decodeShifted(20 - Color.red(0), true, View.combineMeasuredStates(0, 0) + 158,
                "",
                TextUtils.indexOf("", "", 0) + 11).intern(), new CallHandler() {
            // Expects a String and returns a PlacementType constant, or null when the string is
            // not recognised.
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                String type = (String) args.get(0);
                return parsePlacementType(type);
            }
        });
        // The packed position is reduced to its sign before it adjusts the literal length 19, so
        // only whether it is negative, zero or positive matters.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        dispatch.put(decodeKeyed(new int[]{},
                19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                String type = (String) args.get(0);
                return parseMarkupType(type);
            }
        });
        dispatch.put(decodeShifted((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12, false,
                KeyEvent.getDeadChar(0, 0) + 154,
                "",
                11 - View.resolveSizeAndState(0, 0, 0)).intern(), new CallHandler() {
            // Expects an AdContainer and hands back its data model as an untyped Object for the
            // bridge to pass on.
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                AdContainer container = (AdContainer) args.get(0);
                return extractDataModel(container);
            }
        });
        dispatch.put(decodeShifted(17 - Color.blue(0), true, 156 - (ViewConfiguration.getTouchSlop() >> 8),
                "",
                View.combineMeasuredStates(0, 0) + 5).intern(), new CallHandler() {
            // Expects a String and returns an AdCreativeType constant, or null for an unknown
            // value.
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                String type = (String) args.get(0);
                return parseCreativeType(type);
            }
        });
        dispatch.put(decodeKeyed(new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14).intern(),
                new CallHandler() {
            // The AdResponse, AdSet, Ad and ContextData handlers that follow let a caller walk
            // down the response model one level per call: response to ad sets, ad set to ads, and
            // ad to context data.
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                AdResponse response = (AdResponse) args.get(0);
                return extractPlacementId(response);
            }
        });
        dispatch.put(decodeKeyed(new int[]{},
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9).intern(), new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                AdResponse response = (AdResponse) args.get(0);
                return extractAdSets(response);
            }
        });
        dispatch.put(decodeKeyed(new int[]{},
                (ViewConfiguration.getTapTimeout() >> 16) + 10).intern(), new CallHandler() {
            // isRewarded's boolean is boxed to Boolean by the helper, because the handler must
            // return Object.
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                AdSet adSet = (AdSet) args.get(0);
                return extractRewarded(adSet);
            }
        });
        dispatch.put(decodeKeyed(new int[]{},
                View.MeasureSpec.makeMeasureSpec(0, 0) + 6).intern(), new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                AdSet adSet = (AdSet) args.get(0);
                return extractAds(adSet);
            }
        });
        dispatch.put(decodeKeyed(new int[]{}, 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                Ad ad = (Ad) args.get(0);
                return extractContextData(ad);
            }
        });
        // Global action key timeout enters the length only through its sign, like the other
        // sign-reduced values in this method.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        dispatch.put(decodeKeyed(new int[]{},
                11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                Ad ad = (Ad) args.get(0);
                return extractRewards(ad);
            }
        });
        // Thread CPU time compared with -1 yields -1, 0 or 1, which is added to 9 to form the
        // decoded length.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        dispatch.put(decodeShifted((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 9,
                false,
                157 - TextUtils.indexOf("", ""),
                "",
                View.resolveSizeAndState(0, 0, 0) + 4).intern(), new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                Ad ad = (Ad) args.get(0);
                return extractWebVast(ad);
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        dispatch.put(decodeKeyed(new int[]{},
                13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                Ad ad = (Ad) args.get(0);
                return extractCreativeId(ad);
            }
        });
        dispatch.put(decodeKeyed(new int[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 20).intern(),
                new CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final AdapterRequest request) {
                ContextData data = (ContextData) args.get(0);
                return extractAdvertisedContent(data);
            }
        });
        // Callers receive a new, mutable map on each call, so changes they make to it do not reach
        // later calls.
        return dispatch;
    }

    /**
     * Recognises two placement strings. The hash switch picks a candidate and equals confirms it,
     * outcome 0 yields PLACEMENT_TYPE_INLINE, and outcome 1 yields PLACEMENT_TYPE_FULLSCREEN. A
     * null argument throws NullPointerException at hashCode.
     */
    private static Enum parsePlacementType(final String type) {
        int outcome = -1;
        switch (type.hashCode()) {
            case -1097819034:
                if (type.equals(decodeShifted(25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), false,
                        132 - (android.os.Process.myTid() >> 22),
                        "",
                        11 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    outcome = 1;
                }
                break;
            case 1554700484:
                if (type.equals(decodeKeyed(new int[]{}, KeyEvent.getDeadChar(0, 0) + 21).intern())) {
                    outcome = 0;
                }
                break;
            default:
                break;
        }
        switch (outcome) {
            case 0:
                return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
            case 1:
                return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
            // An unrecognised string returns null, not a default placement, so callers must handle
            // null.
            default:
                return null;
        }
    }

    /**
     * Recognises three markup strings and maps them by index to the HTML, JSON and UNKNOWN markup
     * constants.
     */
    private static Enum parseMarkupType(final String type) {
        int index = -1;
        switch (type.hashCode()) {
            case 556003820:
                if (type.equals(decodeKeyed(new int[]{}, View.resolveSize(0, 0) + 23).intern())) {
                    index = 0;
                }
                break;
            case 556062505: {
                // CPU time is reduced to its sign and added to 22, so the decoded length is 21, 22
                // or 23 depending only on that sign.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 22;
                int varA = 135 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (type.equals(decodeShifted(length, true, varA,
                        "",
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13).intern())) {
                    index = 1;
                }
                break;
            }
            case 1382961856:
                if (type.equals(decodeKeyed(new int[]{}, View.combineMeasuredStates(0, 0) + 22).intern())) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
            case 1:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            case 2:
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            // AD_MARKUP_TYPE_UNKNOWN is returned only for its own matching key. Any other
            // unmatched string gives null, so the two results must not be treated as the same.
            default:
                return null;
        }
    }

    /**
     * Maps one of three creative-type strings to an AdCreativeType: token 0 to unsupported or
     * unknown, 1 to video and 2 to display. Any other input returns null.
     */
    private static Enum parseCreativeType(final String type) {
        int token = -1;
        switch (type.hashCode()) {
            case -2102692847: {
                // getGidForName enters the length with a minus sign, so the result it returns
                // changes the decoded length directly.
                int length = 23 - android.os.Process.getGidForName("");
                int varA = Color.blue(0) + 132;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (type.equals(decodeShifted(length, false, varA,
                        "",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18).intern())) {
                    token = 2;
                }
                break;
            }
            case -1357644918:
                if (type.equals(decodeShifted(22 - (android.os.Process.myTid() >> 22), false,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 132,
                        "",
                        1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    token = 1;
                }
                break;
            case 235669401: {
                int length = TextUtils.getTrimmedLength("") + 24;
                int varA = 132 - TextUtils.lastIndexOf("", '0', 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (type.equals(decodeShifted(length, true, varA,
                        "",
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 25).intern())) {
                    token = 0;
                }
                break;
            }
            default:
                break;
        }
        switch (token) {
            case 0:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
            case 1:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
            case 2:
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            // As with the other parsers, null means no match rather than a fallback constant.
            default:
                return null;
        }
    }

    /**
     * Every extract helper is a single getter call on its argument. A null argument throws
     * NullPointerException, and the value comes back boxed or as-is, typed Object for the bridge.
     */
    private static Object extractDataModel(final AdContainer container) {
        return container.getDataModel();
    }

    private static Object extractPlacementId(final AdResponse response) {
        return response.getPlacementId();
    }

    private static Object extractAdSets(final AdResponse response) {
        return response.getAdSets();
    }

    /**
     * The primitive boolean from isRewarded is autoboxed here to meet the Object return type.
     */
    private static Object extractRewarded(final AdSet adSet) {
        return adSet.isRewarded();
    }

    private static Object extractAds(final AdSet adSet) {
        return adSet.getAds();
    }

    private static Object extractContextData(final Ad ad) {
        return ad.getContextData();
    }

    /**
     * getRewards, getWebVast, getCreativeId and getAdvertisedContent results are passed through
     * without checking, so a null from the model reaches the caller as null.
     */
    private static Object extractRewards(final Ad ad) {
        return ad.getRewards();
    }

    private static Object extractWebVast(final Ad ad) {
        return ad.getWebVast();
    }

    private static Object extractCreativeId(final Ad ad) {
        return ad.getCreativeId();
    }

    private static Object extractAdvertisedContent(final ContextData data) {
        return data.getAdvertisedContent();
    }


    /**
     * Decodes inKeys two ints at a time through a 16-round Feistel structure, using a cloned key
     * table, and keeps the first inLen chars. inKeys must hold an even count, because each step
     * reads index and index + 1. inLen must not exceed twice that count. All working values live
     * in static fields of StringDecoderState, so the whole body runs under its lock.
     */
    private static String decodeKeyed(int[] inKeys, int inLen) {
        // The lock keeps two threads from overwriting the shared left, right and index fields
        // mid-decode, which would corrupt both results.
        synchronized (StringDecoderState.LOCK) {
            char[] a = new char[4];
            // Each int yields two chars, so the output holds exactly inKeys.length * 2 chars. For
            // example, 4 ints fill 8 chars.
            char[] o = new char[inKeys.length << 1];
            // A working copy is needed because expandKey updates the key table between blocks, and
            // the static keyWords must start every decode the same way.
            int[] keys = keyWords.clone();

            // index counts ints consumed and steps by 2, one 64-bit block per pass.
            StringDecoderState.index = 0;
            while (StringDecoderState.index < inKeys.length) {
                // Each int is split into its high and low 16-bit halves as chars; shifting right
                // by 16 then narrowing to char keeps bits 16 to 31.
                a[0] = (char) (inKeys[StringDecoderState.index] >> 16);
                a[1] = (char) (inKeys[StringDecoderState.index]);
                a[2] = (char) (inKeys[StringDecoderState.index + 1] >> 16);
                a[3] = (char) (inKeys[StringDecoderState.index + 1]);
                // The halves are joined back into 32-bit words. Because a char is unsigned,
                // (0x0041 << 16) + 0x0042 gives 0x00410042 with no sign spill between halves.
                StringDecoderState.left = (a[0] << 16) + a[1];
                StringDecoderState.right = (a[2] << 16) + a[3];
                // The key table is updated before each block is processed, and again after it
                // below, so the key state differs from one block to the next.
                StringDecoderState.expandKey(keys);

                int i2 = 0;
                // Sixteen rounds, each using key entries 0 to 15 in order. A round XORs left with
                // its key, mixes right with roundFunction of left, then swaps the halves.
                while (i2 < 16) {
                    StringDecoderState.left = StringDecoderState.left ^ keys[i2];
                    StringDecoderState.right = StringDecoderState.roundFunction(StringDecoderState.left) ^ StringDecoderState.right;
                    int temp = StringDecoderState.left;
                    StringDecoderState.left = StringDecoderState.right;
                    StringDecoderState.right = temp;
                    i2++;
                }

                // This swap undoes the swap made at the end of the sixteenth round, so the final
                // whitening below is applied to the correct halves.
                int temp = StringDecoderState.left;
                StringDecoderState.left = StringDecoderState.right;
                StringDecoderState.right = temp;
                // Entries 16 and 17 are the last two of the 18 keys used per block. They are XORed
                // into right and left after the rounds, so the table must hold at least 18
                // entries.
                StringDecoderState.right = StringDecoderState.right ^ keys[16];
                StringDecoderState.left = StringDecoderState.left ^ keys[17];
                // Unsigned shifts split each word back into two chars, so the top bit of a word
                // never smears into the high char.
                a[0] = (char) (StringDecoderState.left >>> 16);
                a[1] = (char) (StringDecoderState.left);
                a[2] = (char) (StringDecoderState.right >>> 16);
                a[3] = (char) (StringDecoderState.right);
                StringDecoderState.expandKey(keys);
                // Block output goes to chars index*2 to index*2+3. For index 2, that is o[4] to
                // o[7], directly after the first block's four chars.
                o[StringDecoderState.index << 1] = a[0];
                o[(StringDecoderState.index << 1) + 1] = a[1];
                o[(StringDecoderState.index << 1) + 2] = a[2];
                o[(StringDecoderState.index << 1) + 3] = a[3];

                StringDecoderState.index = StringDecoderState.index + 2;
            }

            // Only the first inLen chars form the result, so trailing chars of the last block are
            // dropped. For example, 4 ints with inLen 7 give a 7-char string.
            return new String(o, 0, inLen);
        }
    }

    /**
     * Decodes by shifting, rotating and optionally reversing. Each char is moved by varA minus
     * charOffset, the buffer is rotated left by varB, and the result is reversed when toBack is
     * set. encryptedValue must supply at least length chars, and varB must not exceed length.
     */
    private static String decodeShifted(int length, boolean toBack, int varA, String encryptedValue, int varB) {
        // A null value is carried as a null array, and the loop below reads it only when length is
        // above zero.
        char[] encryptedCharArray = encryptedValue != null ? encryptedValue.toCharArray() : null;
        char[] buffer;
        // ShiftDecryptor's static index, current and shift fields are shared by all callers, so
        // the decode must hold its lock from start to finish.
        synchronized (ShiftDecryptor.LOCK) {
            // The buffer is sized by length, not by the input, so extra input chars past length
            // are ignored.
            buffer = new char[length];
            ShiftDecryptor.index = 0;

            while (ShiftDecryptor.index < length) {
                ShiftDecryptor.current = encryptedCharArray[ShiftDecryptor.index];
                // The shift is done as two narrowing steps on char, so it wraps modulo 65536. For
                // example, an input char of 100 with varA 150 becomes 250, then 195 after the 55
                // offset is subtracted.
                buffer[ShiftDecryptor.index] = (char) (ShiftDecryptor.current + varA);
                buffer[ShiftDecryptor.index] = (char) (buffer[ShiftDecryptor.index] - charOffset);
                ShiftDecryptor.index++;
            }

            // Rotate the buffer left by varB characters.
            if (varB > 0) {
                // varB of zero or less skips the rotation entirely. A varB equal to length copies
                // all chars back to the same place, leaving the buffer unchanged.
                ShiftDecryptor.shift = varB;

                char[] tmpBuff = new char[length];

                // A full copy is needed first because the two copies below write into buffer while
                // reading from the original order.
                System.arraycopy(buffer, 0, tmpBuff, 0, length);
                // The first varB chars move to the tail. With "abcde" and varB 2, "ab" lands at
                // positions 3 and 4.
                System.arraycopy(tmpBuff, 0, buffer, length - ShiftDecryptor.shift, ShiftDecryptor.shift);
                // The remaining chars move to the front, giving "cdeab" in that example.
                System.arraycopy(tmpBuff, ShiftDecryptor.shift, buffer, 0, length - ShiftDecryptor.shift);
            }

            // Reversal runs after the rotation, so the order matters: "cdeab" reversed becomes
            // "baedc", whereas reversing before rotating would give a different string.
            if (toBack) {
                char[] tmpBuff = new char[length];
                ShiftDecryptor.index = 0;
                while (ShiftDecryptor.index < length) {
                    // Position i takes the char at length - i - 1, so the first and last chars
                    // swap, then the second and second-to-last, and so on.
                    tmpBuff[ShiftDecryptor.index] = buffer[length - ShiftDecryptor.index - 1];
                    ShiftDecryptor.index++;
                }
                buffer = tmpBuff;
            }

            // A new String is built from the final buffer, so later calls reusing the shared
            // ShiftDecryptor fields cannot change a result already returned.
            return new String(buffer);
        }
    }
}
