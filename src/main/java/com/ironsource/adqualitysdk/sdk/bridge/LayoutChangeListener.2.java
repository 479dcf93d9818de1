package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

final class LayoutChangeListener implements View.OnLayoutChangeListener {

    private ViewGroup group;
    private TouchMonitor touchMonitor;

    LayoutChangeListener(TouchMonitor touchMonitor, ViewGroup group) {
        this.touchMonitor = touchMonitor;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (!ConfigManager.getInstance().isDisabled()) {
            try {
                touchMonitor.attachListener(group, this);
            } catch (Throwable e) {
                ErrorLogger.log(decodeText(25 - TextUtils.indexOf("", '0'), false, 179 - Color.argb(0, 0, 0, 0), "",
                                TextUtils.indexOf("", "", 0, 0) + 26).intern(),
                        decodeText(23 - ExpandableListView.getPackedPositionGroup(0L), true,
                                TextUtils.indexOf("", '0', 0, 0) + 175, "",
                                5 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0L ? -1
                                        : ViewConfiguration.getGlobalActionKeyTimeout() == 0L ? 0 : 1)).intern(),
                        e, false);
            }
        }
    }

    private static String decodeText(int length, boolean isReversed, int keyOffset, String input, int background) {
        char[] source = input == null ? null : input.toCharArray();
        synchronized (CharCipherState.lock) {
            char[] result = new char[length];
            CharCipherState.index = 0;

            while (CharCipherState.index < length) {
                CharCipherState.temp = source[CharCipherState.index];
                result[CharCipherState.index] = (char) (CharCipherState.temp + keyOffset);
                result[CharCipherState.index] -= decodeKey;
                CharCipherState.index++;
            }

            if (background > 0) {
                int split = length - background;
                CharCipherState.length = background;
                char[] tempArray = new char[length];
                System.arraycopy(result, 0, tempArray, 0, length);
                System.arraycopy(tempArray, 0, result, split, background);
                System.arraycopy(tempArray, background, result, 0, split);
            }

            if (isReversed) {
                char[] reversed = new char[length];
                CharCipherState.index = 0;
                while (CharCipherState.index < length) {
                    reversed[CharCipherState.index] = result[length - CharCipherState.index - 1];
                    CharCipherState.index++;
                }
                result = reversed;
            }

            return new String(result);
        }
    }

    private static int decodeKey = 'M';
}
