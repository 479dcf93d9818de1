package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListenerUtils {
    private static Field touchListenerField;
    private static Field clickListenerField;
    private static Field rootViewsField;
    private static Field listenerInfoField;
    private static Object windowManagerGlobal;
    private static Class windowManagerGlobalClass;

    private static char[] charTable = {};
    private static char[] pairTable = {};
    private static int tableOffset = 120;
    private static char charBase = '\u0006';
    private static boolean useDirectTable = true;
    private static boolean useSwappedTable = true;
    private static int stateCounter = 0;
    private static int stateIndex = 1;

    // Reads the root views held by the window manager through reflection.
    public static List<View> getRootViews() {
        int i = 2 % 2;
        int i2 = stateIndex + 19;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean z = true;
        switch (92) {
            default:
                try {
                    if (windowManagerGlobalClass != null && windowManagerGlobal != null) {
                        z = false;
                    }
                    if (z) {
                        windowManagerGlobalClass = Class.forName(decodeString(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "").intern());
                        windowManagerGlobal = windowManagerGlobalClass.getMethod(unscrambleText((TextUtils.lastIndexOf("", '0') + 12), "", (byte) (TextUtils.indexOf("", "", 0) + 20)).intern()).invoke(null);
                    }
                    return readViewList(windowManagerGlobalClass, windowManagerGlobal);
                } catch (Throwable th) {
                    Logger.logError(unscrambleText((TextUtils.lastIndexOf("", '0', 0) + 13), "", (byte) (TextUtils.getOffsetAfter("", 0) + 93)).intern(), unscrambleText((35 - TextUtils.getTrimmedLength("")), "", (byte) (AndroidCharacter.getMirror('0') - 21)).intern() + th.getLocalizedMessage());
                    return new ArrayList();
                }
        }
    }

    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> cls = listenerInfo.getClass();
                synchronized (Clock.class) {
                    if (clickListenerField == null) {
                        long elapsedCpuTime = Process.getElapsedCpuTime();
                        clickListenerField = findField(cls, unscrambleText((KeyEvent.keyCodeFromString("") + 16), "", (byte) ((elapsedCpuTime > 0 ? 1 : (elapsedCpuTime == 0 ? 0 : -1)) + 106)).intern());
                    }
                }
                return (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static void hookClickListener(View view, ClickListenerWrapper.ClickCallback clickCallback) {
        int i = 2 % 2;
        int i2 = stateIndex + 117;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        View.OnClickListener onClickListener = getOnClickListener(view);
        if (!(onClickListener instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(onClickListener, clickCallback));
            int i4 = stateIndex + 49;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    public static View.OnTouchListener getOnTouchListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> cls = listenerInfo.getClass();
                synchronized (Clock.class) {
                    if (touchListenerField == null) {
                        touchListenerField = findField(cls, decodeString(null, (TextUtils.indexOf("", '0', 0, 0) + 128), null, "").intern());
                    }
                }
                return (View.OnTouchListener) touchListenerField.get(listenerInfo);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static MediaPlayer getMediaPlayer(VideoView videoView) {
        int i = 2 % 2;
        try {
            Field field = findField(VideoView.class, unscrambleText((12 - KeyEvent.normalizeMetaState(0)), "", (byte) (92 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern());
            if (field != null) {
                int i2 = stateCounter + 81;
                stateIndex = i2 % 128;
                int i3 = i2 % 2;
                if (i3 != 0) {
                    return (MediaPlayer) field.get(videoView);
                }
                MediaPlayer mediaPlayer = (MediaPlayer) field.get(videoView);
                throw null;
            }
        } catch (Exception e) {
            ErrorReporter.report(unscrambleText((TextUtils.getOffsetAfter("", 0) + 12), "", (byte) (AndroidCharacter.getMirror('0') + 45)).intern(), decodeString(null, 127 - View.MeasureSpec.getSize(0), null, "").intern(), e, false);
        }
        int i4 = stateIndex + 85;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    public static void hookOnInfoListener(MediaPlayer mediaPlayer, InfoListenerWrapper.InfoCallback infoCallback) {
        int i = 2 % 2;
        try {
            Field findField = findField(MediaPlayer.class, decodeString(null, 127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), null, "").intern());
            MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) findField.get(mediaPlayer);
            if (!(onInfoListener instanceof InfoListenerWrapper)) {
                findField.set(mediaPlayer, new InfoListenerWrapper(onInfoListener, infoCallback));
                int i2 = stateCounter + 121;
                stateIndex = i2 % 128;
                int i3 = i2 % 2;
            }
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(unscrambleText((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 11, "", (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 93)).intern(), decodeString(null, View.resolveSizeAndState(0, 0, 0) + 127, null, "").intern(), e, false);
            return;
        }
        int i4 = stateIndex + 63;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public static void hookOnCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback completionCallback) {
        Field field;
        MediaPlayer.OnCompletionListener onCompletionListener;
        int i = 2 % 2;
        int i2 = stateIndex;
        int i3 = i2 + 15;
        stateCounter = i3 % 128;
        try {
            if (i3 % 2 == 0) {
                field = findField(MediaPlayer.class, decodeString(null, 127 - TextUtils.getOffsetAfter("", 0), null, "").intern());
                onCompletionListener = (MediaPlayer.OnCompletionListener) field.get(mediaPlayer);
                if (onCompletionListener instanceof CompletionListenerWrapper) {
                    return;
                }
            } else {
                field = findField(MediaPlayer.class, decodeString(null, (TextUtils.getOffsetAfter("", 0) * 49), null, "").intern());
                onCompletionListener = (MediaPlayer.OnCompletionListener) field.get(mediaPlayer);
                if (onCompletionListener instanceof CompletionListenerWrapper) {
                    return;
                }
            }
            field.set(mediaPlayer, new CompletionListenerWrapper(onCompletionListener, completionCallback));
        } catch (Exception e) {
            ErrorReporter.report(unscrambleText((TextUtils.indexOf("", "", 0) + 12), "", (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 94)).intern(), decodeString(null, 126 - MotionEvent.axisFromString(""), null, "").intern(), e, false);
            return;
        }
        int i4 = stateCounter + 65;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    public static void hookOnPreparedListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback preparedCallback) {
        Field findField;
        MediaPlayer.OnPreparedListener onPreparedListener;
        int i = 2 % 2;
        int i2 = stateIndex + 1;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean z = true;
        try {
            switch (i3 != 0 ? 'H' : '_') {
                case 'H':
                    findField = findField(MediaPlayer.class, decodeString(null, Color.red(1) * 86, null, "").intern());
                    onPreparedListener = (MediaPlayer.OnPreparedListener) findField.get(mediaPlayer);
                    if (onPreparedListener instanceof PreparedListenerWrapper) {
                        z = false;
                    }
                    if (!z) {
                        return;
                    }
                    break;
                default:
                    findField = findField(MediaPlayer.class, decodeString(null, 127 - Color.red(0), null, "").intern());
                    onPreparedListener = (MediaPlayer.OnPreparedListener) findField.get(mediaPlayer);
                    if (onPreparedListener instanceof PreparedListenerWrapper) {
                        z = false;
                    }
                    if (!z) {
                        return;
                    }
                    break;
            }
            findField.set(mediaPlayer, new PreparedListenerWrapper(onPreparedListener, preparedCallback));
        } catch (Exception e) {
            ErrorReporter.report(unscrambleText(12 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", (byte) (KeyEvent.normalizeMetaState(0) + 93)).intern(), unscrambleText((38 - TextUtils.indexOf("", '0')), "", (byte) (86 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern(), e, false);
            return;
        }
        int i4 = stateIndex + 85;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public static void hookOnSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback) {
        Field field;
        MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
        int i = 2 % 2;
        int i2 = stateCounter + 115;
        stateIndex = i2 % 128;
        try {
            if (i2 % 2 == 0) {
                field = findField(MediaPlayer.class, decodeString(null, (ViewConfiguration.getDoubleTapTimeout() >> 51) + 0, null, "").intern());
                onSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) field.get(mediaPlayer);
            } else {
                field = findField(MediaPlayer.class, decodeString(null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, "").intern());
                onSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) field.get(mediaPlayer);
            }
            if (!(onSeekCompleteListener instanceof SeekCompleteListenerWrapper)) {
                field.set(mediaPlayer, new SeekCompleteListenerWrapper(onSeekCompleteListener, seekCompleteCallback));
            }
        } catch (Exception e) {
            ErrorReporter.report(unscrambleText((View.MeasureSpec.makeMeasureSpec(0, 0) + 12), "", (byte) (92 - TextUtils.indexOf("", '0', 0))).intern(), decodeString(null, (ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, "").intern(), e, false);
            return;
        }
        int i3 = stateCounter + 81;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((ListenerUtils) null).superHashCode();
            throw null;
        }
    }

    private static List<View> readViewList(Class<?> cls, Object obj) throws Exception {
        int i = 2 % 2;
        if (rootViewsField == null) {
            float maxVolume = AudioTrack.getMaxVolume();
            float length = PointF.length(0.0f, 0.0f);
            rootViewsField = cls.getDeclaredField(unscrambleText(7 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), "", (byte) ((length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 38)).intern());
            rootViewsField.setAccessible(true);
            int i2 = stateCounter + 71;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
        }
        Object obj2 = rootViewsField.get(obj);
        if (obj2 instanceof List) {
            int i4 = stateIndex + 81;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
            return (List) rootViewsField.get(obj);
        } else if (obj2 instanceof View[]) {
            return Arrays.asList((View[]) rootViewsField.get(obj));
        } else {
            return new ArrayList();
        }
    }

    private static Object getListenerInfo(View view) {
        try {
            synchronized (Clock.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = findField(View.class, decodeString(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern());
                }
            }
            return listenerInfoField.get(view);
        } catch (Exception unused) {
            return null;
        }
    }

    private static Field findField(Class<?> cls, String str) {
        Field field;
        int i = 2 % 2;
        int i2 = stateCounter;
        int i3 = i2 + 121;
        stateIndex = i3 % 128;
        try {
            if (i3 % 2 == 0) {
                field = cls.getDeclaredField(str);
            } else {
                field = cls.getDeclaredField(str);
            }
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            ErrorReporter.report(unscrambleText((11 - MotionEvent.axisFromString("")), "", (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 93)).intern(), decodeString(null, Gravity.getAbsoluteGravity(0, 0) + 127, null, "").intern(), e, false);
            return null;
        }
    }

    public static void hookOnTouchListener(View view, TouchDispatcher.TouchCallback touchCallback) {
        int i = 2 % 2;
        int i2 = stateCounter;
        int i3 = i2 + 3;
        stateIndex = i3 % 128;
        int i4 = 1;
        switch (i3 % 2 == 0 ? '_' : '\\') {
            case '_':
                i4 = 0;
                break;
        }
        if (i4 != 0) {
            View.OnTouchListener onTouchListener = getOnTouchListener(view);
            if (!(onTouchListener instanceof TouchDispatcher)) {
                view.setOnTouchListener(new TouchDispatcher(onTouchListener, touchCallback));
            }
        } else {
            View.OnTouchListener onTouchListener2 = getOnTouchListener(view);
            boolean z = onTouchListener2 instanceof TouchDispatcher;
            int i5 = 80 / 0;
            if (!z) {
                view.setOnTouchListener(new TouchDispatcher(onTouchListener2, touchCallback));
            }
        }
        int i6 = stateIndex + 25;
        stateCounter = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string by reading its code points backwards through a lookup table.
    private static String decodeString(String text, int shift, int[] codeIndex, String strBytes) {
        try {
            byte[] bytes = strBytes != null ? strBytes.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (DecodeState3.lock) {
                char[] table = charTable;
                int offset = tableOffset;
                char[] temp;
                if (useSwappedTable) {
                    temp = new char[DecodeState3.length = bytes.length];
                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; DecodeState3.index++) {
                        temp[DecodeState3.index] = (char) (table[bytes[DecodeState3.length - 1 - DecodeState3.index] + shift] - offset);
                    }
                    return new String(temp);
                }
                if (useDirectTable) {
                    temp = new char[DecodeState3.length = chars.length];
                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; DecodeState3.index++) {
                        temp[DecodeState3.index] = (char) (table[chars[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                    }
                    return new String(temp);
                }
                temp = new char[DecodeState3.length = codeIndex.length];
                for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; DecodeState3.index++) {
                    temp[DecodeState3.index] = (char) (table[codeIndex[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                }
                result = new String(temp);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string that was encrypted pair-wise with a square lookup table.
    private static String unscrambleText(int n, String escaped, byte shift) {
        char[] numbers = escaped != null ? escaped.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] table = pairTable;
            char tableRows = charBase;
            char[] result = new char[n];

            if (n % 2 != 0) {
                result[n - 1] = (char) (numbers[n - 1] - shift);
                n--;
            }

            if (n > 1) {
                for (PairDecodeState.index = 0; PairDecodeState.index < n; PairDecodeState.index += 2) {
                    PairDecodeState.first = numbers[PairDecodeState.index];
                    PairDecodeState.second = numbers[PairDecodeState.index + 1];

                    if (PairDecodeState.first == PairDecodeState.second) {
                        result[PairDecodeState.index] = (char) (PairDecodeState.first - shift);
                        result[PairDecodeState.index + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.row1 = PairDecodeState.first / tableRows;
                        PairDecodeState.col1 = PairDecodeState.first % tableRows;
                        PairDecodeState.row2 = PairDecodeState.second / tableRows;
                        PairDecodeState.col2 = PairDecodeState.second % tableRows;

                        if (PairDecodeState.col1 == PairDecodeState.col2) {
                            PairDecodeState.row1 = (PairDecodeState.row1 + tableRows - 1) % tableRows;
                            PairDecodeState.row2 = (PairDecodeState.row2 + tableRows - 1) % tableRows;
                            int idx1 = PairDecodeState.row1 * tableRows + PairDecodeState.col1;
                            int idx2 = PairDecodeState.row2 * tableRows + PairDecodeState.col2;
                            result[PairDecodeState.index] = table[idx1];
                            result[PairDecodeState.index + 1] = table[idx2];
                        } else if (PairDecodeState.row1 == PairDecodeState.row2) {
                            PairDecodeState.col1 = (PairDecodeState.col1 + tableRows - 1) % tableRows;
                            PairDecodeState.col2 = (PairDecodeState.col2 + tableRows - 1) % tableRows;
                            int idx1 = PairDecodeState.row1 * tableRows + PairDecodeState.col1;
                            int idx2 = PairDecodeState.row2 * tableRows + PairDecodeState.col2;
                            result[PairDecodeState.index] = table[idx1];
                            result[PairDecodeState.index + 1] = table[idx2];
                        } else {
                            int idx1 = PairDecodeState.row1 * tableRows + PairDecodeState.col2;
                            int idx2 = PairDecodeState.row2 * tableRows + PairDecodeState.col1;
                            result[PairDecodeState.index] = table[idx1];
                            result[PairDecodeState.index + 1] = table[idx2];
                        }
                    }
                }
            }

            return new String(result);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
