/*
 * Holds twelve string fields for a script bridge. invoke takes a method name, narrows it by hash
 * code, confirms it against a name built at call time by decodeShortString or decodeIntString, and
 * maps it to an index that picks a setter, a getter or toJson. Setters take the first argument and
 * return null, getters return their field, and toJson packs nine of the fields into a JSONObject.
 * Names that match nothing go to a Dispatcher, and an exception inside invoke is logged with the
 * method name and ends in a null result. The counters are static, so their values depend on the
 * order of calls across all instances, while the two string builders keep their working state in
 * static fields of CipherState and CharDecodeState under those classes' locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a set of string fields that a script bridge reads and writes by method name through
 * invoke. Every accessor also advances the two shared static counters.
 */
@SuppressWarnings({"unused", "unchecked"})
public class JsonCommandHandler extends BridgeBase implements Invocable {

    // Second char table for decodeShortString, read only when byteTable is null; it is indexed
    // like byteTable, by tableOffset plus the key argument, and walked downward.
    private static short[] shortTable;
    // Shared by all instances; accessors assign it from counterB plus a constant, reduced mod 128,
    // so once written it stays in 0..127.
    private static int counterA = 0;
    // Counterpart of counterA, starting at 1; accessors assign it from counterA plus a constant
    // mod 128, keeping it in 0..127.
    private static int counterB = 1;
    // Eighteen entries for decodeIntString: entries 0 to 15 feed its sixteen rounds and entries 16
    // and 17 the two closing XORs. Each call works on a clone, so whatever expandKey does to the
    // copy leaves this array as it was.
    private static int[] keyTable = {-514055054, 986805583, 118192177, 2139654145, 2062548679, 190415070, -518954687, 438003559, -2098248804, 1542630599, 1863072784, -288092209, 1081576945, 529164221, 473022761, 1727075667, -1927367909, 983953927};
    // Added to decodeShortString's key argument to form table indexes; the sum must land inside
    // the table or the read throws ArrayIndexOutOfBoundsException.
    private static int tableOffset = -1816622011;
    // Added to decodeShortString's seedB to give the char count, and to a table entry when the
    // count is read from the table instead.
    private static int tableShift = 70;
    // Added to seedA to form the first char of each decodeShortString result.
    private static int tableSeed = 1673015664;
    // Delta table for decodeShortString, read from a start index downward; each entry, offset by s
    // and XORed with p, is added to the previous char.
    private static byte[] byteTable = {27, -27, 35, -51, 15, -2, 27, -37, 7, -2, 8, -15, 3, 12, 30, -49, 15, -14, -11, -9, 37, -26, 7, -2, 8, -15, 3, 12, 30, -49, 15, -14, 27, -41, 13, -14, 10, -11, 2, 13, -17, 18, 35, -51, 15, -14, 27, -41, 13, -14, 10, -11, 2, 13, -17, 18, 35, -51, 15, -2, 27, -28, -17, 13, -11, 19, -4, -13, 47, -49, 15, -14, 27, -39, -5, 6, -3, 43, -45, 15, -2, 27, -43, 1, 14, -16, 4, 12, 19, -34, 15, -2, 27, -39, -3, 47, -48, 15, -2, 2, -6, -9, 34, -20, -5, 39, -50, 15, -2, 22, -11, 9, -13, 0, -3, 50, -33, -5, 39, -50, 15, -14, 22, -11, 9, -13, 0, -3, 50, -33, -5, 39, -50, 15, -2, -1, -4, 41, -37, -5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // Each field is written only by its setter and read by its getter and, for most of them, by
    // toJson; a field stays null until its setter runs, and setters store whatever value they are
    // given, null included.
    private String status;
    private String name;
    private String type;
    private String value;
    // format, extra and label are left out of toJson, so they can only be read back through their
    // own getters.
    private String format;
    private String url;
    private String result;
    private String error;
    private String data;
    private String extra;
    private String message;
    private String label;

    // Stores the name and sets counterB to (counterA + 123) % 128; with counterA still at 0,
    // counterB becomes 123. counterA is not touched.
    private void setName(String aName) {
        int i = 2 % 2;
        counterB = (counterA + 123) % 128;
        int i2 = (counterA + 123) % 2 == 0 ? 46 : 57;
        this.name = aName;
        switch (i2) {
            case 46:
                int i3 = 65 / 0;
                break;
            default:
                break;
        }
    }

    // Returns the name after setting counterA to (counterB + 29) % 128; from the initial counterB
    // of 1, counterA becomes 30.
    private String getName() {
        int i = 2 % 2;
        counterA = (counterB + 29) % 128;
        int i2 = (counterB + 29) % 2 != 0 ? 32 : 6;
        String str = this.name;
        switch (i2) {
            case 32:
                throw null;
            default:
                return str;
        }
    }

    // Stores the type and chains the counters: counterA becomes (counterB + 77) % 128 and then
    // counterB becomes (counterA + 13) % 128, so counterB moves on by 90 mod 128. From counterB 1,
    // counterA is 78 and counterB 91.
    private void setType(String aType) {
        int i = 2 % 2;
        counterA = (counterB + 77) % 128;
        int i2 = (counterB + 77) % 2;
        this.type = aType;
        counterB = (counterA + 13) % 128;
        switch ((counterA + 13) % 2 == 0 ? 25 : 65) {
            case 25:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
            default:
                return;
        }
    }

    // Returns the type. counterA is first set from counterB + 43 and, on the returning branch, set
    // again to (counterB + 31) % 128, which is the value that stays; counterB 100 leaves counterA
    // at 3.
    private String getType() {
        int i = 2 % 2;
        counterA = (counterB + 43) % 128;
        int i2 = (counterB + 43) % 2 != 0 ? 0 : 1;
        String str = this.type;
        switch (i2) {
            case 1:
                counterA = (counterB + 31) % 128;
                int i3 = (counterB + 31) % 2;
                return str;
            default:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
        }
    }

    // Stores the value; both counter writes read the same counterA, so counterB ends at (counterA
    // + 91) % 128, for example 91 from counterA 0.
    private void setValue(String aValue) {
        int i = 2 % 2;
        counterB = (counterA + 13) % 128;
        int i2 = (counterA + 13) % 2;
        this.value = aValue;
        counterB = (counterA + 91) % 128;
        switch ((counterA + 91) % 2 == 0 ? 10 : 48) {
            case 10:
                throw null;
            default:
                return;
        }
    }

    // Returns the value after setting counterA to (counterB + 37) % 128; counterB 91 gives 128,
    // which wraps to 0.
    private String getValue() {
        int i = 2 % 2;
        counterA = (counterB + 37) % 128;
        int i2 = (counterB + 37) % 2 != 0 ? 0 : 1;
        String str = this.value;
        switch (i2) {
            case 1:
                return str;
            default:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
        }
    }

    // Stores the format; counterB ends at (counterA + 13) % 128 because the write at the end
    // replaces the one made from counterA + 19.
    private void setFormat(String aFormat) {
        int i = 2 % 2;
        counterB = (counterA + 19) % 128;
        int i2 = (counterA + 19) % 2 == 0 ? 88 : 43;
        this.format = aFormat;
        switch (i2) {
            case 88:
                int i3 = 8 / 0;
                break;
            default:
                break;
        }
        counterB = (counterA + 13) % 128;
        int i4 = (counterA + 13) % 2;
    }

    // Returns the format field typed as Object. invoke hands it straight back to the caller.
    private Object getFormat() {
        int i = 2 % 2;
        // counterA becomes (counterB + 33) % 128; counterB 95 gives 128, which wraps to 0.
        counterA = (counterB + 33) % 128;
        int i2 = (counterB + 33) % 2 != 0 ? 31 : 56;
        String str = this.format;
        switch (i2) {
            case 31:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
            default:
                return str;
        }
    }

    // Stores the URL; counterB ends at (counterA + 11) % 128, the later of its two writes, so
    // counterA 116 gives 127.
    private void setUrl(String aUrl) {
        int i = 2 % 2;
        counterB = (counterA + 21) % 128;
        int i2 = (counterA + 21) % 2 == 0 ? 26 : 56;
        this.url = aUrl;
        switch (i2) {
            case 56:
                break;
            default:
                int i3 = 44 / 0;
                break;
        }
        counterB = (counterA + 11) % 128;
        int i4 = (counterA + 11) % 2;
    }

    // Returns the URL; both writes to counterA read the same counterB, so counterA ends at
    // (counterB + 35) % 128, and counterB 100 gives 7.
    private String getUrl() {
        int i = 2 % 2;
        counterA = (counterB + 7) % 128;
        int i2 = (counterB + 7) % 2;
        String str = this.url;
        counterA = (counterB + 35) % 128;
        int i3 = (counterB + 35) % 2;
        return str;
    }

    // Stores the status and sets counterA to (counterB + 103) % 128; counterB 25 gives 128, which
    // wraps to 0.
    private void setStatus(String aStatus) {
        int i = 2 % 2;
        counterA = (counterB + 103) % 128;
        int i2 = (counterB + 103) % 2 != 0 ? 55 : 69;
        this.status = aStatus;
        switch (i2) {
            case 55:
                int i3 = 28 / 0;
                break;
            default:
                break;
        }
    }

    // Returns the status while moving counterA to counterB + 1 and then counterB to counterA + 1,
    // each mod 128, so counterB moves on by two: from 127, counterA becomes 0 and counterB 1.
    private String getStatus() {
        int i = 2 % 2;
        counterA = (counterB + 1) % 128;
        int i2 = (counterB + 1) % 2;
        String str = this.status;
        counterB = (counterA + 1) % 128;
        int i3 = (counterA + 1) % 2;
        return str;
    }

    // Stores the message; counterB ends at (counterA + 103) % 128, the later of the two writes,
    // since both read the same counterA.
    private void setMessage(String aMessage) {
        int i = 2 % 2;
        counterB = (counterA + 5) % 128;
        int i2 = (counterA + 5) % 2;
        this.message = aMessage;
        counterB = (counterA + 103) % 128;
        switch ((counterA + 103) % 2 == 0 ? 30 : 34) {
            case 30:
                int i3 = 18 / 0;
                return;
            default:
                return;
        }
    }

    // Returns the message. counterB becomes counterA + 53 and then counterA becomes counterB + 89,
    // each mod 128, so counterA moves on by 14: from 0, counterB is 53 and counterA 14.
    private String getMessage() {
        int i = 2 % 2;
        counterB = (counterA + 53) % 128;
        int i2 = (counterA + 53) % 2;
        String str = this.message;
        counterA = (counterB + 89) % 128;
        switch ((counterB + 89) % 2 != 0 ? 12 : 29) {
            case 29:
                return str;
            default:
                int i3 = 44 / 0;
                return str;
        }
    }

    // Stores the result. counterB becomes counterA + 45 and counterA then becomes counterB + 55,
    // so counterA moves on by 100 mod 128: from 30, counterB is 75 and counterA 2.
    private void setResult(String aResult) {
        int i = 2 % 2;
        counterB = (counterA + 45) % 128;
        int i2 = (counterA + 45) % 2;
        this.result = aResult;
        counterA = (counterB + 55) % 128;
        int i3 = (counterB + 55) % 2;
    }

    // Returns the result. counterB is first set from counterA + 105 and, on the returning branch,
    // replaced by (counterA + 5) % 128.
    private String getResult() {
        int i = 2 % 2;
        counterB = (counterA + 105) % 128;
        int i2 = (counterA + 105) % 2 == 0 ? 0 : 1;
        String str = this.result;
        switch (i2) {
            case 1:
                counterB = (counterA + 5) % 128;
                int i3 = (counterA + 5) % 2;
                return str;
            default:
                throw null;
        }
    }

    // Stores the error; counterB ends at (counterA + 13) % 128, since the second write reads the
    // same counterA as the first.
    private void setError(String aError) {
        int i = 2 % 2;
        counterB = (counterA + 73) % 128;
        int i2 = (counterA + 73) % 2;
        this.error = aError;
        counterB = (counterA + 13) % 128;
        int i3 = (counterA + 13) % 2;
    }

    // Returns the error with counterB left at (counterA + 59) % 128; counterA 69 gives 128, which
    // wraps to 0.
    private String getError() {
        int i = 2 % 2;
        counterB = (counterA + 9) % 128;
        int i2 = (counterA + 9) % 2;
        String str = this.error;
        counterB = (counterA + 59) % 128;
        switch ((counterA + 59) % 2 == 0 ? 51 : 37) {
            case 51:
                int i3 = 95 / 0;
                return str;
            default:
                return str;
        }
    }

    // Stores the data. counterA becomes counterB + 41 and, on the returning branch, counterB
    // becomes counterA + 117, so counterB moves on by 30 mod 128: from 100, counterA is 13 and
    // counterB 2.
    private void setData(String aData) {
        int i = 2 % 2;
        counterA = (counterB + 41) % 128;
        int i2 = (counterB + 41) % 2 != 0 ? 24 : 22;
        this.data = aData;
        switch (i2) {
            case 22:
                counterB = (counterA + 117) % 128;
                int i3 = (counterA + 117) % 2;
                return;
            default:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
        }
    }

    // Returns the data with counterB left at (counterA + 53) % 128, the later of its two writes.
    private String getData() {
        int i = 2 % 2;
        counterB = (counterA + 111) % 128;
        int i2 = (counterA + 111) % 2;
        String str = this.data;
        counterB = (counterA + 53) % 128;
        switch ((counterA + 53) % 2 == 0 ? 0 : 1) {
            case 1:
                return str;
            default:
                throw null;
        }
    }

    // Stores the label. counterB becomes counterA + 101 and counterA then becomes counterB + 39,
    // so counterA moves on by 12 mod 128: from 20, counterB is 121 and counterA 32.
    private void setLabel(String aLabel) {
        int i = 2 % 2;
        counterB = (counterA + 101) % 128;
        int i2 = (counterA + 101) % 2 == 0 ? 61 : 2;
        this.label = aLabel;
        switch (i2) {
            case 2:
                break;
            default:
                int i3 = 56 / 0;
                break;
        }
        counterA = (counterB + 39) % 128;
        int i4 = (counterB + 39) % 2;
    }

    // Returns the label typed as Object, after setting counterB to (counterA + 9) % 128.
    private Object getLabel() {
        int i = 2 % 2;
        counterB = (counterA + 9) % 128;
        int i2 = (counterA + 9) % 2 == 0 ? 73 : 47;
        String str = this.label;
        switch (i2) {
            case 47:
                return str;
            default:
                throw null;
        }
    }

    // Stores the extra value; counterB ends at (counterA + 39) % 128, since both writes read the
    // same counterA.
    private void setExtra(String aExtra) {
        int i = 2 % 2;
        counterB = (counterA + 51) % 128;
        int i2 = (counterA + 51) % 2;
        this.extra = aExtra;
        counterB = (counterA + 39) % 128;
        switch ((counterA + 39) % 2 == 0 ? 61 : 62) {
            case 61:
                ((JsonCommandHandler) null).superHashCode();
                throw null;
            default:
                return;
        }
    }

    // Returns the extra value typed as Object, with counterB left at (counterA + 79) % 128.
    private Object getExtra() {
        int i = 2 % 2;
        counterB = (counterA + 83) % 128;
        int i2 = (counterA + 83) % 2;
        String str = this.extra;
        counterB = (counterA + 79) % 128;
        int i3 = (counterA + 79) % 2;
        return str;
    }

    // Builds a fresh JSONObject on each call from nine fields; putOpt skips a pair whose value is
    // null, so unset fields are absent from the object rather than stored as JSON null.
    private JSONObject toJson() {
        int i = 2 % 2;
        JSONObject json = new JSONObject();
        try {
            json.putOpt(JsonKeys.NAME, this.name);
            json.putOpt(JsonKeys.TYPE, this.type);
            json.putOpt(JsonKeys.VALUE, this.value);
            json.putOpt(JsonKeys.URL, this.url);
            json.putOpt(JsonKeys.STATUS, this.status);
            json.putOpt(JsonKeys.MESSAGE, this.message);
            json.putOpt(JsonKeys.RESULT, this.result);
            json.putOpt(JsonKeys.ERROR, this.error);
            json.putOpt(JsonKeys.DATA, this.data);
        } catch (JSONException e) {
            return json;
        }
        counterB = (counterA + 59) % 128;
        int i2 = (counterA + 59) % 2;
        return json;
    }

    // Resolves the called method name to one of the accessors above; unknown names are reported through a Dispatcher.
    @Override
    public final Object invoke(CallContext scope, String method, List<Object> args, AdapterRequest request, CommandCallback callback) {
        int i2 = 2 % 2;
        try {
            // -1 means no match. It survives unless a case both hits the hash and passes its
            // equals check, and it then falls to the default branch of the second switch.
            int i = -1;
            // The hash code only picks a candidate; the equals check against the built name
            // rejects other strings with the same hash. A null method throws here and lands in the
            // catch below, which logs it and returns null.
            switch (method.hashCode()) {
                // Each case builds its candidate name at call time. The arguments combine fixed
                // literals with Android calls made on empty strings, zero sizes or zero colours
                // and with sign tests of clock and volume readings, so changing any literal
                // changes which name matches.
                case -2118395364: {
                    short s1 = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int seedA = TextUtils.lastIndexOf("", '0') - 1673015560;
                    int seedB = -56 - TextUtils.lastIndexOf("", '0');
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (method.equals(decodeShortString(s1, seedA, seedB, 1816622058 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern())) {
                        i = 7;
                    }
                    break;
                }
                // decodeIntString cases pass the int blocks and the wanted length; the length must
                // not exceed twice the array size, so six ints give at most twelve chars.
                case -2061646392:
                    if (method.equals(decodeIntString(new int[]{1897012220, 2366024, 1584169955, -1390634320, 415097990, 911165895}, TextUtils.indexOf("", "") + 12).intern())) {
                        i = 12;
                    }
                    break;
                case -1670022962: {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (method.equals(decodeIntString(new int[]{2131571043, 1299939079, -554541693, 532373755, 1162999734, -1833292951}, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 10).intern())) {
                        // Some matches also move a shared counter before setting the index, so a
                        // successful lookup changes the counter state even before the accessor
                        // runs.
                        counterB = (counterA + 73) % 128;
                        int parity = (counterA + 73) % 2;
                        i = 20;
                    }
                    break;
                }
                case -1616003519: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (method.equals(decodeIntString(new int[]{770769781, 1531184771, 1432783978, -31179796, -590413027, -6666738, -1942299180, 1060303234}, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12).intern())) {
                        i = 3;
                    }
                    break;
                }
                case -1585083924: {
                    short s1 = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int seedA = -1673015548 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int seedB = Drawable.resolveOpacity(0, 0) - 55;
                    long elapsedRealtime1 = SystemClock.elapsedRealtime();
                    if (method.equals(decodeShortString(s1, seedA, seedB, (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 1816622028, (byte) View.MeasureSpec.getSize(0)).intern())) {
                        i = 4;
                    }
                    break;
                }
                case -1581443134:
                    if (method.equals(decodeShortString((short) (ImageFormat.getBitsPerPixel(0) + 1), -1673015561 - (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getTrimmedLength("") - 59, 1816622109 - android.os.Process.getGidForName(""), (byte) View.resolveSize(0, 0)).intern())) {
                        counterB = (counterA + 43) % 128;
                        int parity = (counterA + 43) % 2;
                        i = parity == 0 ? 91 : 21;
                    }
                    break;
                case -1448564938:
                    if (method.equals(decodeIntString(new int[]{-75189927, -98253142, -1732973131, 1629474674, 1561161695, -1917061126, -259255989, 593567351}, 16 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        int parity = (counterB + 19) % 2;
                        counterA = (counterB + 19) % 128;
                        i = parity != 0 ? 34 : 19;
                    }
                    break;
                case -1295434132: {
                    short s1 = (short) (KeyEvent.getMaxKeyCode() >> 16);
                    int seedA = -1673015549 - (KeyEvent.getMaxKeyCode() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int seedB = -55 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    int key = 1816622119 - TextUtils.indexOf("", '0', 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (method.equals(decodeShortString(s1, seedA, seedB, key, (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)).intern())) {
                        i = 22;
                    }
                    break;
                }
                case -1207642840: {
                    short s1 = (short) (ViewConfiguration.getTouchSlop() >> 8);
                    int seedA = -1673015550 - (byte) KeyEvent.getModifierMetaStateMask();
                    int seedB = -55 - Gravity.getAbsoluteGravity(0, 0);
                    int key = View.resolveSizeAndState(0, 0, 0) + 1816622043;
                    float minVolume = AudioTrack.getMinVolume();
                    if (method.equals(decodeShortString(s1, seedA, seedB, key, (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        i = 6;
                    }
                    break;
                }
                case -1027873480:
                    if (method.equals(decodeIntString(new int[]{-575897355, -9654823, -1321551140, -110436809, 1427830922, -69875221}, 10 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                        i = 10;
                    }
                    break;
                // Index 24 selects toJson, the one name here that maps to no single field.
                case -869156349:
                    if (method.equals(decodeShortString((short) Color.red(0), -1673015549 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getEdgeSlop() >> 16) - 64, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1816622146, (byte) KeyEvent.keyCodeFromString("")).intern())) {
                        counterB = (counterA + 17) % 128;
                        int parity = (counterA + 17) % 2;
                        i = 24;
                    }
                    break;
                case -841872307: {
                    short s1 = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int seedA = -1673015548 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int seedB = TextUtils.lastIndexOf("", '0', 0) - 56;
                    float minVolume = AudioTrack.getMinVolume();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (method.equals(decodeShortString(s1, seedA, seedB, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1816622017, (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                        counterA = (counterB + 113) % 128;
                        int parity = (counterB + 113) % 2;
                        i = 2;
                    }
                    break;
                }
                case -587837303:
                    if (method.equals(decodeIntString(new int[]{1814213851, 112834102, -1458302293, 922186193, 752375481, -1621103874, 1454756669, -1774816300}, KeyEvent.getDeadChar(0, 0) + 16).intern())) {
                        i = 16;
                    }
                    break;
                case -75693804: {
                    short s1 = (short) TextUtils.indexOf("", "");
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int seedA = -1673015561 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int seedB = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 63;
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (method.equals(decodeShortString(s1, seedA, seedB, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1816622010, (byte) (-1 - TextUtils.indexOf("", '0', 0))).intern())) {
                        i = 1;
                    }
                    break;
                }
                case 476302072: {
                    short s1 = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int seedA = -1673015561 - Gravity.getAbsoluteGravity(0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    if (method.equals(decodeShortString(s1, seedA, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 56, (android.os.Process.myTid() >> 22) + 1816622133, (byte) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        i = 23;
                    }
                    break;
                }
                case 684328276:
                    if (method.equals(decodeShortString((short) View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getPressedStateDuration() >> 16) - 1673015561, (ViewConfiguration.getScrollBarSize() >> 8) - 58, 1816622092 - Color.blue(0), (byte) ExpandableListView.getPackedPositionType(0L)).intern())) {
                        i = 13;
                    }
                    break;
                case 1014959530: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (method.equals(decodeIntString(new int[]{1814213851, 112834102, -1732973131, 1629474674, 1561161695, -1917061126, -259255989, 593567351}, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15).intern())) {
                        i = 18;
                    }
                    break;
                }
                case 1076166944:
                    if (method.equals(decodeIntString(new int[]{770769781, 1531184771, -1966013702, -1988427912, 1612842792, -1979440681, -1942299180, 1060303234}, TextUtils.getOffsetBefore("", 0) + 13).intern())) {
                        i = 9;
                    }
                    break;
                case 1243605525: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (method.equals(decodeIntString(new int[]{-75189927, -98253142, -1458302293, 922186193, 752375481, -1621103874, 1454756669, -1774816300}, 16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        i = 17;
                    }
                    break;
                }
                case 1330288580: {
                    short s1 = (short) ExpandableListView.getPackedPositionGroup(0L);
                    int seedA = -1673015561 - TextUtils.getOffsetAfter("", 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int seedB = -59 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    int key = TextUtils.lastIndexOf("", '0', 0) + 1816622084;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (method.equals(decodeShortString(s1, seedA, seedB, key, (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                        i = 11;
                    }
                    break;
                }
                case 1390601082:
                    if (method.equals(decodeIntString(new int[]{1814213851, 112834102, 1640377187, 954655002}, 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                        i = 14;
                    }
                    break;
                case 1799130848:
                    if (method.equals(decodeIntString(new int[]{770769781, 1531184771, 1432783978, -31179796, 1361586148, -906142251, -1562279495, 864717395}, 15 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                        counterB = (counterA + 81) % 128;
                        int parity = (counterA + 81) % 2;
                        i = parity == 0 ? 4 : 5;
                    }
                    break;
                case 1850298156: {
                    short s1 = (short) (-1 - TextUtils.indexOf("", '0'));
                    float minVolume = AudioTrack.getMinVolume();
                    float length = PointF.length(0.0F, 0.0F);
                    if (method.equals(decodeShortString(s1, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1673015549, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 57, 1816622070 - TextUtils.lastIndexOf("", '0', 0, 0), (byte) View.resolveSizeAndState(0, 0, 0)).intern())) {
                        counterB = (counterA + 89) % 128;
                        int parity = (counterA + 89) % 2;
                        i = 8;
                    }
                    break;
                }
                case 1951713542: {
                    short s1 = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int seedA = -1673015562 - TextUtils.indexOf("", '0', 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (method.equals(decodeShortString(s1, seedA, -62 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1816622103, (byte) ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        i = 15;
                    }
                    break;
                }
                // This match selects index 0, setName. counterB is written twice, and the later
                // value, (counterA + 105) % 128, is the one that stays.
                case 1984415776:
                    if (method.equals(decodeIntString(new int[]{-134036562, 1574469236, -1834373422, 740513166}, 7 - View.combineMeasuredStates(0, 0)).intern())) {
                        counterB = (counterA + 99) % 128;
                        int parity = (counterA + 99) % 2;
                        counterB = (counterA + 105) % 128;
                        int parity2 = (counterA + 105) % 2;
                        i = 0;
                    }
                    break;
                // A hash with no case leaves the index at -1.
                default:
                    break;
            }
            // Indexes pair up by field: each even index from 0 to 22 calls a setter with the first
            // argument read as a String and returns null, the next odd index returns that field,
            // and 24 returns toJson. The fields follow this order: name, value, format, type, url,
            // status, message, result, error, data, label, extra.
            switch (i) {
                case 0:
                    setName(getArg(args, 0, String.class));
                    return null;
                case 1:
                    return getName();
                case 2:
                    setValue(getArg(args, 0, String.class));
                    return null;
                case 3:
                    return getValue();
                case 4:
                    setFormat(getArg(args, 0, String.class));
                    return null;
                case 5:
                    return getFormat();
                case 6:
                    setType(getArg(args, 0, String.class));
                    return null;
                case 7:
                    return getType();
                case 8:
                    setUrl(getArg(args, 0, String.class));
                    return null;
                case 9:
                    return getUrl();
                case 10:
                    setStatus(getArg(args, 0, String.class));
                    return null;
                case 11:
                    return getStatus();
                case 12:
                    setMessage(getArg(args, 0, String.class));
                    return null;
                case 13:
                    return getMessage();
                case 14:
                    setResult(getArg(args, 0, String.class));
                    return null;
                case 15:
                    return getResult();
                case 16:
                    setError(getArg(args, 0, String.class));
                    return null;
                case 17:
                    return getError();
                case 18:
                    setData(getArg(args, 0, String.class));
                    return null;
                case 19:
                    return getData();
                case 20:
                    setLabel(getArg(args, 0, String.class));
                    return null;
                case 21:
                    return getLabel();
                case 22:
                    setExtra(getArg(args, 0, String.class));
                    return null;
                case 23:
                    return getExtra();
                case 24:
                    return toJson();
                default:
                    // Unmatched names, including those whose hash hit a case but failed equals, go
                    // to a Dispatcher built from the scope, the callback, a built constant and the
                    // method name. It is dispatched with the scope's tag, and invoke returns null.
                    new Dispatcher(scope, callback, decodeIntString(new int[]{-711315354, -942743327, 1023043021, -1427900267, -705584380, -952471743}, View.getDefaultSize(0, 0) + 11).intern(), method).dispatch(scope.getTag());
                    return null;
            }
        } catch (Exception e) {
            // Any exception raised above, whether from getArg, an accessor or a name builder, is
            // logged under the scope's tag. The message is a built prefix, the method name and a
            // built suffix, and the caller gets null instead of the exception.
            Logger.logThrowable(scope.getTag(), new StringBuilder().append(decodeIntString(new int[]{-1045916619, -526956322, -1642652786, -470643292, 2082724454, 1033714883, 1254536807, 1095156042, -1754378404, -195834100, 923438616, 820509125, 752375481, -1621103874, 1454756669, -1774816300, -1191621364, 205338279, 1023043021, -1427900267, -1620266877, -670126102, 1407737511, 1728306136, 313546851, 1388310548}, 49 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()).append(method).append(decodeIntString(new int[]{313546851, 1388310548}, (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern()).toString(), e);
            return null;
        }
    }

    // Decodes an obfuscated string stored as packed int blocks.
    private static String decodeIntString(int[] keys, int length) {
        String s;
        // The whole build holds CipherState.lock because counter, left and right are static fields
        // of CipherState that every caller shares.
        synchronized (CipherState.lock) {
            char[] byteBuffer = new char[4];
            // Each int yields two chars, so the buffer is twice keys.length. keys.length must be
            // even because each pass also reads keys[counter + 1]; for example, four ints fill
            // eight chars in two passes.
            char[] charBuffer = new char[keys.length << 1];
            // A clone per call lets expandKey act on its argument without touching keyTable, so
            // every call starts from the same key state.
            int[] subKeyStorage = (int[]) keyTable.clone();
            // counter indexes the first int of the current pair and moves on by two each pass.
            CipherState.counter = 0;
            while (CipherState.counter < keys.length) {
                // The four chars are the high and low halves of the two ints. char is an unsigned
                // 16-bit type, so shifting back and adding rebuilds each int exactly.
                byteBuffer[0] = (char) (keys[CipherState.counter] >> 16);
                byteBuffer[1] = (char) keys[CipherState.counter];
                byteBuffer[2] = (char) (keys[CipherState.counter + 1] >> 16);
                byteBuffer[3] = (char) keys[CipherState.counter + 1];
                CipherState.left = (byteBuffer[0] << 16) + byteBuffer[1];
                CipherState.right = (byteBuffer[2] << 16) + byteBuffer[3];
                // expandKey runs before the rounds and again after each block, on the same clone,
                // so a block's result depends on its position in keys and not only on its own two
                // ints.
                CipherState.expandKey(subKeyStorage);
                // Each of the sixteen rounds XORs left with subkey i, mixes round(left) into right
                // and swaps the halves; the swap after the last round is undone below.
                for (int i = 0; i < 16; i++) {
                    CipherState.left ^= subKeyStorage[i];
                    CipherState.right = CipherState.round(CipherState.left) ^ CipherState.right;
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }
                // Undo the last swap, then XOR in subkeys 16 and 17, the final two of the
                // eighteen.
                int temp2 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp2;
                CipherState.right = temp2 ^ subKeyStorage[16];
                CipherState.left ^= subKeyStorage[17];
                int leftOut = CipherState.left;
                int rightOut = CipherState.right;
                // The unsigned shift keeps each top half intact for the char split, and the four
                // chars go to positions 2*counter through 2*counter + 3, so counter 0 fills 0 to 3
                // and counter 2 fills 4 to 7.
                byteBuffer[0] = (char) (CipherState.left >>> 16);
                byteBuffer[1] = (char) CipherState.left;
                byteBuffer[2] = (char) (CipherState.right >>> 16);
                byteBuffer[3] = (char) CipherState.right;
                CipherState.expandKey(subKeyStorage);
                charBuffer[CipherState.counter << 1] = byteBuffer[0];
                charBuffer[(CipherState.counter << 1) + 1] = byteBuffer[1];
                charBuffer[(CipherState.counter << 1) + 2] = byteBuffer[2];
                charBuffer[(CipherState.counter << 1) + 3] = byteBuffer[3];
                CipherState.counter += 2;
            }
            // Only the first length chars are kept: six ints give twelve chars, and a length of 11
            // drops the last one. A length beyond charBuffer.length makes the String constructor
            // throw IndexOutOfBoundsException.
            s = new String(charBuffer, 0, length);
        }
        return s;
    }

    // Decodes an obfuscated string from the byte (or short) table, walking it backwards.
    private static String decodeShortString(short s, int seedA, int seedB, int key, byte p) {
        String r;
        // Holds CharDecodeState.lock for the whole build because index, key, current, previous and
        // step are static and shared.
        synchronized (CharDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            // i is the char count: seedB plus tableShift, unless that sum is exactly -1, in which
            // case the count is read from the table entry at tableOffset + key, plus tableShift.
            int i = seedB + tableShift;
            boolean z = i == -1;
            if (z) {
                // byteTable is used whenever it is non-null; shortTable is read only when it is
                // not.
                if (byteTable != null) {
                    i = (byte) (byteTable[tableOffset + key] + tableShift);
                } else {
                    i = (short) (shortTable[tableOffset + key] + tableShift);
                }
            }
            // A count of zero or less yields the empty string.
            if (i > 0) {
                // The walk starts i - 2 entries above tableOffset + key, or one entry higher when
                // the count came from the table, so the entry that held the count is never used as
                // a delta; the index then drops by one for each char.
                CharDecodeState.index = key + i - 2 + tableOffset + (z ? 1 : 0);
                CharDecodeState.key = p;
                // The first char comes from seedA plus tableSeed alone, with no table read.
                CharDecodeState.current = (char) (seedA + tableSeed);
                sb.append(CharDecodeState.current);
                CharDecodeState.previous = CharDecodeState.current;
                CharDecodeState.step = 1;
                // Each of the remaining i - 1 chars adds ((entry + s) ^ p) to the previous char,
                // with the sum cut to byte or short first. With made-up values of previous 'a'
                // (97), entry 3, s 0 and p 0, the next char is 'd' (100).
                while (CharDecodeState.step < i) {
                    if (byteTable != null) {
                        byte b = byteTable[CharDecodeState.index--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((byte) (b + s) ^ CharDecodeState.key));
                    } else {
                        short s2 = shortTable[CharDecodeState.index--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((short) (s2 + s) ^ CharDecodeState.key));
                    }
                    sb.append(CharDecodeState.current);
                    CharDecodeState.previous = CharDecodeState.current;
                    CharDecodeState.step++;
                }
            }
            r = sb.toString();
        }
        return r;
    }

    // Gives the hash from the superclass chain, ignoring any hashCode override in this class.
    private int superHashCode() {
        return super.hashCode();
    }

}
