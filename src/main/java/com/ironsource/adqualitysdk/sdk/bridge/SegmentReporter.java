/*
 * Reports an ISAdQualitySegment by building a JSONObject from it and emitting that object through
 * AdManager under a decoded event name. The object starts as a copy of the segment's custom data.
 * Each known field is then added only when it is set: a non-empty name or gender, an age or level
 * other than -1, a non-null paying flag, a purchase total other than -1.0 and a non-zero creation
 * date. Except for the creation date, a JSONException stops the build and returns the fields added
 * so far.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter {
    private static int stepCount = 0;
    private static int stepPhase = 1;
    private static long cipherKey = 9032285313147363625L;
    private final AdManager core;

    public SegmentReporter(AdManager core) {
        this.core = core;
    }

    public final void reportSegment(ISAdQualitySegment segment) {
        int unused = 2 % 2;
        int next = stepCount + 119;
        stepPhase = next % 128;
        // The parity of the step sum picks the seed formula. From stepCount 0, next is 119, which
        // is odd, so case 93 applies; for a thread time above -1, keySeed is 674 - 1 = 673.
        int branch = next % 2 == 0 ? 16 : 93;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int keySeed;
        switch (branch) {
            case 93:
                keySeed = 674 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                break;
            default:
                keySeed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 31425;
                break;
        }
        core.emit(decode("", keySeed).intern(), buildSegmentJson(segment));
    }

    private static JSONObject buildSegmentJson(ISAdQualitySegment segment) {
        int unused = 2 % 2;
        // The custom data map seeds the object, so a later put under the same key replaces that
        // custom entry.
        JSONObject segmentObject = new JSONObject(segment.getCustomData());
        int fallback;
        putAge: {
            try {
                switch (!TextUtils.isEmpty(segment.getName()) ? 38 : 78) {
                    case 78:
                        break;
                    default:
                        {
                            segmentObject.put(decode("",
                                    ExpandableListView.getPackedPositionGroup(0L) + 17291).intern(), segment.getName());
                            break;
                        }
                }
                // -1 marks an unset age. fallback is assigned here so it is definitely set before
                // the gender block, and its value 1 makes an empty gender skip that block.
                int ageBranch = segment.getAge() != -1 ? 48 : 20;
                fallback = 1;
                switch (ageBranch) {
                    case 20:
                        break putAge;
                    default:
                        break;
                }
            } catch (JSONException e) {
                return segmentObject;
            }
            int next = stepCount + 71;
            stepPhase = next % 128;
            int parity = next % 2;
            try {
                String key;
                int age;
                // Both parity branches store the same age and differ only in the seed used to
                // decode the key.
                if (parity == 0) {
                    key = decode("", KeyEvent.normalizeMetaState(1) + 15194).intern();
                    age = segment.getAge();
                } else {
                    key = decode("", 22937 - KeyEvent.normalizeMetaState(0)).intern();
                    age = segment.getAge();
                }
                segmentObject.put(key, age);
            } catch (JSONException e) {
                return segmentObject;
            }
        }
        putGender: {
            // A non-empty gender gives 0 and enters the put. Otherwise fallback, which is 1 on
            // every path that reaches here, breaks out of the block.
            switch (!TextUtils.isEmpty(segment.getGender()) ? 0 : fallback) {
                case 0:
                    break;
                default:
                    break putGender;
            }
            int next = stepCount + 79;
            stepPhase = next % 128;
            int parity = next % 2;
            try {
                String key;
                String gender;
                if (parity == 0) {
                    key = decode("", Color.alpha(0) + 12159).intern();
                    gender = segment.getGender();
                } else {
                    key = decode("", 16729 - Color.alpha(0)).intern();
                    gender = segment.getGender();
                }
                segmentObject.put(key, gender);
            } catch (JSONException e) {
                return segmentObject;
            }
        }
        try {
            switch (segment.getLevel() != -1 ? 11 : 99) {
                case 11:
                    {
                        segmentObject.put(decode("", 62219 - KeyEvent.normalizeMetaState(0)).intern(),
                                segment.getLevel());
                        break;
                    }
                default:
                    break;
            }
            if (segment.getIsPaying() != null) {
                segmentObject.put(decode("", ImageFormat.getBitsPerPixel(0) + 45944).intern(),
                        segment.getIsPaying().get());
            }
            // The total is compared exactly with -1.0, so only that exact sentinel is left out.
            if (segment.getInAppPurchasesTotal() != -1.0) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                segmentObject.put(decode("",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 52080).intern(),
                        segment.getInAppPurchasesTotal());
            }
            // A zero creation date counts as unset and ends the build with the object as it
            // stands.
            if (segment.getUserCreationDate() == 0L) {
                return segmentObject;
            }
        } catch (JSONException e) {
            return segmentObject;
        }
        int next = stepPhase + 45;
        stepCount = next % 128;
        int parity = next % 2;
        // Unlike the earlier puts, a failure here is swallowed and falls through to the same
        // return.
        try {
            segmentObject.put(decode("", ImageFormat.getBitsPerPixel(0) + 63930).intern(),
                    segment.getUserCreationDate());
        } catch (JSONException e) {
            // the segment is still sent without the creation date
        }
        return segmentObject;
    }

    /**
     * Uses the same position-keyed XOR as ActivityStartTask.decode, but mixes in this class's own
     * cipherKey. The lock guards XorDecoder's shared static index and key.
     */
    private static String decode(String s, int key) {
        char[] source = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorDecoder.lock) {
            XorDecoder.key = key;
            char[] chars = new char[source.length];
            XorDecoder.index = 0;
            while (XorDecoder.index < source.length) {
                chars[XorDecoder.index] = (char) (int) (source[XorDecoder.index] ^ XorDecoder.index * XorDecoder.key ^ cipherKey);
                XorDecoder.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
