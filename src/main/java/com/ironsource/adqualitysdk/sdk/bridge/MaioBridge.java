/*
 * Adapts the Maio ad SDK to AdapterBase by reporting the Maio SDK version, mapping requested API
 * class names to Maio classes, and supplying a call handler that installs a Maio listener. The
 * class names and the handler key are not stored as literals. They are rebuilt at call time by
 * decryptString from slices of sKeyChars, so every match depends on that table and on sKeyLong.
 * resolveClass and getHandlers are overrides that AdapterBase is expected to call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

/*
    This is the adapter class which is the bridge between the AdQualitySdk and the Maio sdk
    In order to connect the Maio sdk to the AdQualitySdk
 */


public final class MaioBridge extends AdapterBase {
    /**
     * Shared source table for every decryptString call; each decoded name is the slice chosen by
     * its offset and length.
     */
    private static char[] sKeyChars = {};
    /**
     * Multiplied by the character index in decryptString, so each position in a name is mixed with
     * a different value.
     */
    private static long sKeyLong = 2529035958020938550L;

    /**
     * The name is handed unchanged to AdapterBase.
     */
    public MaioBridge(String name) {
        super(name);
    }

                @Override
                public final String getVersion() {
                    // Read from the Maio SDK on each call, not cached.
                    return MaioAds.getSdkVersion();
                
    }


                    @Override
                    final Class resolveClass(String apiClass) {
                        // Each check decodes a name and compares it with apiClass by value, and
                        // the first match wins. The arguments are computed from platform calls at
                        // runtime rather than written as literals. A null apiClass throws
                        // NullPointerException here.
                        if (apiClass.equals(decryptString((char) TextUtils.indexOf("", "", 0), -1 - TextUtils.indexOf("", '0', 0, 0), 7 - TextUtils.getTrimmedLength("")).intern())) {
                            return MaioAds.class;
                        }
                        // Two different decoded names both resolve to AdFullscreenActivity.
                        if (apiClass.equals(decryptString((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 14959), 26 - TextUtils.lastIndexOf("", '0'), 39 - ExpandableListView.getPackedPositionChild(0L)).intern())
                                || apiClass.equals(decryptString((char) (44464 - View.MeasureSpec.makeMeasureSpec(0, 0)), 6 - TextUtils.indexOf("", '0', 0), ExpandableListView.getPackedPositionType(0L) + 20).intern())) {
                            return AdFullscreenActivity.class;
                        }
                        // Two different decoded names both resolve to HtmlBasedAdActivity.
                        if (apiClass.equals(decryptString((char) (51256 - (ViewConfiguration.getTapTimeout() >> 16)), ExpandableListView.getPackedPositionChild(0L) + 68, (ViewConfiguration.getTouchSlop() >> 8) + 19).intern())
                                || apiClass.equals(decryptString((char) TextUtils.indexOf("", ""), (ViewConfiguration.getWindowTouchSlop() >> 8) + 86, 38 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                            return HtmlBasedAdActivity.class;
                        }
                        if (apiClass.equals(decryptString((char) View.resolveSizeAndState(0, 0, 0), 124 - TextUtils.lastIndexOf("", '0', 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15).intern())) {
                            return MaioAdsInstance.class;
                        }
                        if (apiClass.equals(decryptString((char) (36777 - (ViewConfiguration.getWindowTouchSlop() >> 8)), (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1)) + 140, (TypedValue.complexToFraction(0, 0.0F, 0.0F) > 0.0F ? 1 : (TypedValue.complexToFraction(0, 0.0F, 0.0F) == 0.0F ? 0 : -1)) + 15).intern())) {
                            return MaioAdsListener.class;
                        }
                        if (apiClass.equals(decryptString((char) (ViewConfiguration.getLongPressTimeout() >> 16), 155 - (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1)), 24 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                            return MaioAdsListenerInterface.class;
                        }

                        // Returns null when no decoded name matches, meaning this adapter has no
                        // class for the request.
                        return null;
                    }

                    @Override
                    final Map<String, CallHandler> getHandlers() {

                        // A fresh map with one entry is built on every call.
                        Map<String, CallHandler> table = new HashMap<>();


                        table.put(decryptString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 179 - (TypedValue.complexToFraction(0, 0.0F, 0.0F) > 0.0F ? 1 : (TypedValue.complexToFraction(0, 0.0F, 0.0F) == 0.0F ? 0 : -1)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18).intern(),
                                new CallHandler() {
                                    @Override
                                    public final Object handle(List<Object> args, AdapterRequest request) {
                                        // The first argument must be a MaioAdsListenerInterface.
                                        // Any other type throws ClassCastException, and an empty
                                        // list throws IndexOutOfBoundsException.
                                        setListener((MaioAdsListenerInterface) args.get(0));
                                        // The call's only effect is installing the listener, so it
                                        // returns nothing.
                                        return null;
                                    }
                                });
                            return table;

                    }
                    // maio has one listener for all dapp info
                    private static void setListener(final MaioAdsListenerInterface listener) {
                        // The listener is passed to Maio unchanged, with no wrapping.
                        MaioAds.setMaioAdsListener(listener);
                    }

    // Decodes an obfuscated string from the key table, starting at the given offset
    private static String decryptString(char key, int offset, int length) {
            // Character i is sKeyChars[offset + i] XOR (sKeyLong * i XOR key), narrowed to char,
            // which keeps the low 16 bits. At i = 0 the product is 0, so the first character is
            // just sKeyChars[offset] XOR key. offset + length must stay within sKeyChars, or
            // ArrayIndexOutOfBoundsException is thrown.
            char[] chars=new char[length];int index = 0;
            while (index < length) {
                chars[index] = (char) (
                    sKeyChars[
                            ((offset + index))] ^ (( sKeyLong*index) ^ (key)));
                index++;
            }
            // A new String is returned; callers intern it before comparing or storing.
            return new String(chars);
        }
}
