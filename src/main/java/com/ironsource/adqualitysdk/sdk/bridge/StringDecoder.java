/*
 * Builds strings from a static table with decodeChars, where each character is derived from the
 * one before it. The static initializer fills the table fields through initTables before any
 * decoding, and each constructor decodes three strings into instance fields that the getters
 * return. concatStrings joins a stored prefix, a decoded separator and a caller's string, treating
 * null parts as empty; decodeSecond and decodeThird use firstText and secondText as the prefix.
 * The static counters cursor and stateCounter are rewritten by most calls and pick branches, so
 * all instances share them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class StringDecoder {
   private static int cursor;
   private String firstText;
   private String thirdText;
   private String secondText;
   /**
    * Added to offset to form the first character of each decoded string.
    */
   private static int dataOffset;
   /**
    * Base index into the table: keySeed plus position gives the array index.
    */
   private static int keySeed;
   /**
    * Added to the length argument to get the character count.
    */
   private static int keyShift;
   /**
    * Read only while byteData is null.
    */
   private static short[] shortData;
   private static byte[] byteData;
   private static int stateCounter = 0;

   static {
      // Must run first, since decodeChars reads keySeed, keyShift, dataOffset and the tables.
      initTables();
      cursor = 1;
      long threadTime = SystemClock.currentThreadTimeMillis();
      // The decoded result is interned and then discarded.
      decodeChars(
         (short)((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
         -1632032543 - (Process.myPid() >> 22),
         (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 39,
         301491334 - (ViewConfiguration.getWindowTouchSlop() >> 8),
         (byte)(4 - (Process.myTid() >> 22))
      ).intern();
      cursor = (stateCounter + 29) % 128;
   }

   public StringDecoder() {
      float length = PointF.length(0.0F, 0.0F);
      this.firstText = decodeChars(
            (short)(-1 - MotionEvent.axisFromString("")),
            -1632032488 - (ViewConfiguration.getLongPressTimeout() >> 16),
            TextUtils.indexOf("", '0') - 18,
            301491218 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
            (byte)((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 78)
      )
      .intern();
      float complexFloat = TypedValue.complexToFloat(0);
      // Color.green(0) is 0, so length is -19 and decodeChars produces 54 - 19 = 35 characters.
      this.secondText = decodeChars(
            (short)TextUtils.indexOf("", "", 0),
            TextUtils.getOffsetAfter("", 0) - 1632032488,
            -19 - Color.green(0),
            Process.getGidForName("") + 301491253,
            (byte)((complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) - 14)
      )
      .intern();
      float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      this.thirdText = decodeChars(
            (short)View.resolveSize(0, 0),
            -1632032488 - (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1),
            -19 - View.getDefaultSize(0, 0),
            301491285 - ImageFormat.getBitsPerPixel(0),
            (byte)(103 - Color.red(0))
      )
      .intern();
      long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      float complexFloatAgain = TypedValue.complexToFloat(0);
      // As in the static initializer, this result is interned and discarded.
      decodeChars(
            (short)View.MeasureSpec.getSize(0),
            (ViewConfiguration.getFadingEdgeLength() >> 16) - 1632032476,
            (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 40,
            301491320 - (complexFloatAgain > 0.0F ? 1 : complexFloatAgain == 0.0F ? 0 : -1),
            (byte)(75 - (ViewConfiguration.getScrollBarSize() >> 8))
         )
         .intern();
   }

   public final String decodeSecond(String str) {
      int zero = 2 % 2;
      int next = stateCounter + 7;
      cursor = next % 128;
      String text = this.firstText;
      // With stateCounter at 0, next is 7, which is odd, so the default branch returns the joined
      // text.
      switch (next % 2 == 0 ? 30 : 35) {
         case 30:
            concatStrings(text, str);
            // Opaque branch: fails with a null dereference
            throw new NullPointerException();
         default:
            return concatStrings(text, str);
      }
   }

   public final String decodeThird(String str) {
      int zero = 2 % 2;
      int next = stateCounter + 23;
      cursor = next % 128;
      String result = concatStrings(this.secondText, str);
      int after = cursor + 63;
      stateCounter = after % 128;
      // With stateCounter at 0, cursor becomes 23 and after is 86, which is even, so case 38
      // returns the result.
      switch (after % 2 != 0 ? 79 : 38) {
         case 38:
            return result;
         default:
            throw new NullPointerException();
      }
   }

   private static String concatStrings(String str1, String str2) {
      int zero = 2 % 2;
      StringBuilder builder = new StringBuilder();
      // Null parts become empty, so the result is never null and always has the decoded separator
      // between the two parts.
      if (str1 != null) {
         cursor = (stateCounter + 69) % 128;
      } else {
         str1 = "";
      }

      builder.append(str1)
         .append(
               decodeChars(
                     (short)KeyEvent.keyCodeFromString(""),
                     -1632032545 - ExpandableListView.getPackedPositionType(0L),
                     ImageFormat.getBitsPerPixel(0) - 52,
                     Color.green(0) + 301491334,
                     (byte)(-96 - Color.blue(0))
               )
               .intern()
         );
      if (str2 == null) {
         str2 = "";
      }

      String result = builder.append(str2).toString();
      cursor = (stateCounter + 65) % 128;
      return result;
   }

   public final String getThirdText() {
      int zero = 2 % 2;
      int next = cursor + 49;
      stateCounter = next % 128;
      String text = this.thirdText;
      switch (next % 2 != 0 ? 1 : 0) {
         case 1:
            throw new NullPointerException();
         default:
            stateCounter = (cursor + 53) % 128;
            return text;
      }
   }

   public final String getFirstText() {
      int zero = 2 % 2;
      int next = stateCounter + 77;
      cursor = next % 128;
      String text = this.firstText;
      if (next % 2 == 0) {
         throw new ArithmeticException("/ by zero");
      }

      return text;
   }

   public static String getStaticText() {
      int zero = 2 % 2;
      stateCounter = (cursor + 65) % 128;
      float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      String text = decodeChars(
            (short)TextUtils.indexOf("", "", 0),
            Color.red(0) - 1632032476,
            ExpandableListView.getPackedPositionGroup(0L) - 39,
            301491320 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            (byte)((complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) + 75)
         )
         .intern();
      stateCounter = (cursor + 119) % 128;
      return text;
   }

   // Each character is the previous one plus a table entry mixed with key and salt.
   private static String decodeChars(short key, int offset, int length, int position, byte salt) {
      synchronized (CharDecodeState.lock) {
         StringBuilder builder = new StringBuilder();
         // A count of -1 means the count is stored in the table at keySeed + position, and reading
         // then starts one slot further on.
         int count = keyShift + length;
         boolean countFromTable = count == -1;

         if (countFromTable) {
            if (byteData != null) {
               count = (byte)(byteData[keySeed + position] + keyShift);
            } else {
               count = (short)(shortData[keySeed + position] + keyShift);
            }
         }

         // A count of zero or less gives an empty result.
         if (count > 0) {
            // pos starts at the last slot to read and walks backwards: for position 301491320 and
            // 15 characters, the base is 102 and pos starts at 115, so entries 115 down to 102 are
            // read, 14 in all.
            CharDecodeState.pos = position + count - 2 + keySeed + (countFromTable ? 1 : 0);
            CharDecodeState.key = salt;
            // The first character needs no table entry; it is offset plus dataOffset, cut to 16
            // bits.
            CharDecodeState.current = (char)(offset + dataOffset);
            builder.append(CharDecodeState.current);
            CharDecodeState.previous = CharDecodeState.current;

            for (CharDecodeState.index = 1; CharDecodeState.index < count; ++CharDecodeState.index) {
               // byteData takes precedence whenever it is non-null, and shortData is the fallback.
               if (byteData != null) {
                  byte entry = byteData[CharDecodeState.pos--];
                  // Each character adds (entry + key) XOR salt to the previous one, so changing
                  // one entry shifts every character after it.
                  CharDecodeState.current = (char)(CharDecodeState.previous
                     + ((byte)(entry + key) ^ CharDecodeState.key));
               } else {
                  short entry = shortData[CharDecodeState.pos--];
                  CharDecodeState.current = (char)(CharDecodeState.previous
                     + ((short)(entry + key) ^ CharDecodeState.key));
               }

               builder.append(CharDecodeState.current);
               CharDecodeState.previous = CharDecodeState.current;
            }
         }

         return builder.toString();
      }
   }

   /**
    * Sets the table base, the count shift and the first-character offset, and leaves byteData
    * non-null, so decodeChars reads from byteData rather than shortData.
    */
   static void initTables() {
      keySeed = -301491218;
      keyShift = 54;
      dataOffset = 1632032592;
      byteData = new byte[]{};
   }
}
