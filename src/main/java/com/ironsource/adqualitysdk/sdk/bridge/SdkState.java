package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkState {
    // Counters that only drive the opaque control-flow branches below.
    private static int flowState = 1;
    private static int flowIndex = 0;
    private static int decodeOffset = 153;
    private ISAdQualityDeviceIdType deviceIdType;
    private String value = "";
    private String key;
    private boolean flagA;
    private String name;
    private boolean flagB;
    private final Map<String, String> map;
    private boolean flagC;
    private String tag;

    public SdkState() {
        long cpuTime = android.os.Process.getElapsedCpuTime();
        float minVolume = AudioTrack.getMinVolume();
        key = decode(8 - (cpuTime < 0 ? -1 : cpuTime == 0 ? 0 : 1), true, 234 - (minVolume > 0 ? 1 : minVolume == 0 ? 0 : -1), "\ufff4\u0002\u000e\u0003\ufffe\ufffd\u0003", 6 - Color.alpha(0)).intern();
        flagA = true;
        name = "";
        flagB = false;
        map = new ConcurrentHashMap<String, String>();
        flagC = false;
        tag = "";
    }

    public final String getValue() {
        int i = 2 % 2;
        flowState = (flowIndex + 91) % 128;
        int i1 = flowState % 2;
        String str = value;
        flowState = (flowIndex + 105) % 128;
        int i2 = flowState % 2;
        return str;
    }

    public final void setValue(String c) {
        int i = 2 % 2;
        flowState = (flowIndex + 13) % 128;
        int i1 = flowState % 2;
        value = c;
        flowState = (flowIndex + 65) % 128;
        int i2 = flowState % 2 == 0 ? 0 : 1;
        switch (i2) {
            case 0:
                break;
            case 1:
                return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final synchronized String getKey() {
        int i = 2 % 2;
        flowState = (flowIndex + 103) % 128;
        int i2 = flowState % 2;
        String str = key;
        flowState = (flowIndex + 37) % 128;
        int i3 = flowState % 2 == 0 ? 0 : 1;
        switch (i3) {
            default:
                return str;
            case 0:
                try {
                    int i4 = 82 / 0;
                    return str;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public final synchronized void setKey(String c) {
        int i = 2 % 2;
        flowState = (flowIndex + 63) % 128;
        int i2 = flowState % 2 == 0 ? 55 : 3;
        key = c;
        switch (i2) {
            default:
                try {
                    int i3 = 94 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            case 3:
                return;
        }
    }

    public final boolean isFlagA() {
        int i = 2 % 2;
        flowIndex = (flowState + 85) % 128;
        int i2 = flowIndex % 2 != 0 ? 39 : 11;
        boolean b = flagA;
        switch (i2) {
            default:
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            case 11:
                flowState = (flowIndex + 105) % 128;
                int i3 = flowState % 2;
                return b;
        }
    }

    public final void setFlagA(boolean flag) {
        int i = 2 % 2;
        flowIndex = (flowState + 65) % 128;
        int i1 = flowIndex % 2 != 0 ? 86 : 0;
        flagA = flag;
        switch (i1) {
            case 86:
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                flowIndex = (flowState + 105) % 128;
                switch (flowIndex % 2 != 0 ? 1 : 0) {
                    case 1:
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    default:
                        return;
                }
        }
    }

    public final String getName() {
        int i = 2 % 2;
        flowState = (flowIndex + 41) % 128;
        int i1 = flowState % 2;
        String str = name;
        flowIndex = (flowState + 43) % 128;
        int i2 = flowIndex % 2 != 0 ? 54 : 19;
        switch (i2) {
            default:
                return str;
            case 54:
                try {
                    int i3 = 51 / 0;
                    return str;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public final void setName(String c) {
        int i = 2 % 2;
        flowIndex = (flowState + 75) % 128;
        int i1 = flowIndex % 2;
        name = c;
        flowState = (flowIndex + 77) % 128;
        int i2 = flowState % 2 == 0 ? 48 : 29;
        switch (i2) {
            case 29:
                return;
            default:
                try {
                    ((SdkState) null).superHashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public final boolean isFlagB() {
        int i = 2 % 2;
        flowIndex = (flowState + 63) % 128;
        int i1 = flowIndex % 2 != 0 ? 16 : 81;
        boolean b = flagB;
        switch (i1) {
            case 16:
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                flowState = (flowIndex + 103) % 128;
                int i2 = flowState % 2 == 0 ? 15 : 95;
                switch (i2) {
                    case 15:
                        try {
                            ((SdkState) null).superHashCode();
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    default:
                        return b;
                }
        }
    }

    public final void setFlagB(boolean flag) {
        int i = 2 % 2;
        flowState = (flowIndex + 73) % 128;
        int i1 = flowState % 2 == 0 ? 1 : 0;
        flagB = flag;
        switch (i1) {
            case 1:
                try {
                    ((SdkState) null).superHashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int i = 2 % 2;
        flowIndex = (flowState + 97) % 128;
        int i1 = flowIndex % 2;
        ISAdQualityDeviceIdType deviceIdType = this.deviceIdType;
        flowState = (flowIndex + 99) % 128;
        int i2 = flowState % 2 == 0 ? 35 : 60;
        switch (i2) {
            case 35:
                try {
                    ((SdkState) null).superHashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return deviceIdType;
        }
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        int i = 2 % 2;
        flowIndex = (flowState + 51) % 128;
        int i1 = flowIndex % 2;
        this.deviceIdType = deviceIdType;
        flowState = (flowIndex + 1) % 128;
        int i2 = flowState % 2;
    }

    public final Map<String, String> getMap() {
        int i = 2 % 2;
        flowIndex = (flowState + 53) % 128;
        int i1 = flowIndex % 2;
        Map<String, String> map = this.map;
        flowState = (flowIndex + 41) % 128;
        int i2 = flowState % 2;
        return map;
    }

    public final void setMap(Map<String, String> map) {
        int i = 2 % 2;
        this.map.clear();
        switch (map != null ? 32 : 72) {
            case 72:
                break;
            default:
                flowState = (flowIndex + 55) % 128;
                int i1 = flowState % 2;
                this.map.putAll(map);
                flowState = (flowIndex + 21) % 128;
                int i2 = flowState % 2;
                break;
        }
    }

    public final void putOrRemove(String str, String str2) {
        int i = 2 % 2;
        flowIndex = (flowState + 15) % 128;
        int i1 = flowIndex % 2;
        if (str == null) {
            flowIndex = (flowState + 63) % 128;
            if (flowIndex % 2 == 0) {
                return;
            }
            try {
                int i3 = 19 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        int action = str2 != null ? 0 : 1;
        Map<String, String> map = this.map;
        switch (action) {
            case 0:
                map.put(str, str2);
                return;
            default:
                map.remove(str);
                return;
        }
    }

    public final boolean isFlagC() {
        int i = 2 % 2;
        flowState = (flowIndex + 73) % 128;
        int i1 = flowState % 2 == 0 ? 97 : 41;
        boolean b = flagC;
        switch (i1) {
            case 41:
                break;
            default:
                try {
                    int i2 = 21 / 0;
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
        flowIndex = (flowState + 103) % 128;
        int i3 = flowIndex % 2;
        return b;
    }

    public final void setFlagC() {
        int i = 2 % 2;
        flowState = (flowIndex + 59) % 128;
        int i1 = flowState % 2 == 0 ? 1 : 0;
        switch (i1) {
            default:
                flagC = true;
                flowState = (flowIndex + 39) % 128;
                switch (flowState % 2 != 0 ? 1 : 0) {
                    case 1:
                        return;
                    default:
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                }
        }
    }

    public final String getTag() {
        int i = 2 % 2;
        flowIndex = (flowState + 31) % 128;
        int i1 = flowIndex % 2;
        String str = tag;
        flowState = (flowIndex + 49) % 128;
        int i2 = flowState % 2;
        return str;
    }

    public final void setTag(String c) {
        int i = 2 % 2;
        flowState = (flowIndex + 101) % 128;
        int i1 = flowState % 2;
        tag = c;
        flowIndex = (flowState + 73) % 128;
        int i2 = flowIndex % 2;
    }

    // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
    private static String decode(int length, boolean reverse, int shift, String encoded, int rotation) {
        char[] charArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String str;
        synchronized (StringDecoderState.lock) {
            char[] decoded = new char[length];
            StringDecoderState.index = 0;
            while (StringDecoderState.index < length) {
                StringDecoderState.current = charArray[StringDecoderState.index];
                decoded[StringDecoderState.index] = (char) (StringDecoderState.current + shift);
                decoded[StringDecoderState.index] = (char) (decoded[StringDecoderState.index] - SdkState.decodeOffset);
                StringDecoderState.index++;
            }
            if (rotation > 0) {
                StringDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - StringDecoderState.rotation, StringDecoderState.rotation);
                System.arraycopy(copy, StringDecoderState.rotation, decoded, 0, length - StringDecoderState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                StringDecoderState.index = 0;
                while (StringDecoderState.index < length) {
                    reversed[StringDecoderState.index] = decoded[(length - StringDecoderState.index) - 1];
                    StringDecoderState.index++;
                }
                decoded = reversed;
            }
            str = new String(decoded);
        }
        return str;
    }

    // Session facts that DeviceInfoCollector puts in its record; nothing in the package sets them yet.
    private Object guid;
    private String sessionKey;
    private Object timestamp;
    private Object counter;
    private Object label;
    private Object token;

    public final Object getGuid() {
        return guid;
    }

    public final String getSessionKey() {
        return sessionKey;
    }

    public final Object getTimestamp() {
        return timestamp;
    }

    public final Object getCounter() {
        return counter;
    }

    public final Object getLabel() {
        return label;
    }

    public final Object getToken() {
        return token;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
