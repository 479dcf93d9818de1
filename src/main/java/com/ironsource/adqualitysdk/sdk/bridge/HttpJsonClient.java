/*
 * Sends JSON to an HTTP endpoint by POST or fetches a URL by GET, and wraps the body, status code,
 * status message and elapsed time in an HttpResponse. For POST, the order is: open and configure
 * the connection, build the body (gzip-compressed above a size threshold), connect and write, then
 * read the reply. Header names, header values, the request method and log text are not written as
 * literals; they are decoded at run time by decipherString or decipherChars. Both decoders work on
 * shared static state in CipherState and PairDecodeState and hold that class's lock while they
 * run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpJsonClient {

    /**
     * Returns null instead of throwing when any step fails, after logging the error, so callers
     * must check for null before using the result.
     */
    public static HttpResponse sendPost(JSONObject biParams, String url) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openPostConnection(url);
            // This must run before writeBody, because it may add a request header, and headers can
            // only be set before connect() is called.
            byte[] payloadBytes = prepareBody(urlConnection, biParams);
            // The timer starts after the body is prepared, so the measured time covers writing,
            // the server's reply and reading it, but not payload building or compression.
            long startTime = Clock.currentTime();

            writeBody(urlConnection, payloadBytes);

            // For an error status, getInputStream throws inside readResponse, so the body is null
            // while the status code is still read below.
            String responseBody = readResponse(urlConnection);
            int statusCode = urlConnection.getResponseCode();
            String statusMessage = urlConnection.getResponseMessage();
            // Only connections that ended with an error status are dropped here.
            if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                urlConnection.disconnect();
            }
            long duration = Clock.currentTime() - startTime;

            return new HttpResponse(responseBody, statusCode, statusMessage, duration);
        } catch (Throwable t) {
            Logger.logError(decipherString(new int[]{}, Color.green(0) + 8).intern(),
                    decipherString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 29).intern() + t.getLocalizedMessage(), t);
            return null;
        }
    }

    /**
     * Works like sendPost but sends no body; it too returns null after logging on any failure.
     */
    public static HttpResponse sendGet(String url) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openGetConnection(url);
            long start = Clock.currentTime();

            // No explicit connect() is made; reading the input stream opens the connection, so the
            // timer started above includes connecting.
            String responseBody = readResponse(urlConnection);
            int statusCode = urlConnection.getResponseCode();
            String message = urlConnection.getResponseMessage();
            // Only connections that ended with an error status are dropped here.
            if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                urlConnection.disconnect();
            }
            long end = Clock.currentTime();
            return new HttpResponse(responseBody, statusCode, message, end - start);
        } catch (Throwable t) {
            Logger.logError(decipherString(new int[]{}, 8 - Color.red(0)).intern(),
                    decipherChars((byte) KeyEvent.getModifierMetaStateMask() + 28, "", (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 20)).intern() + t.getLocalizedMessage(), t);
            return null;
        }
    }

    /**
     * Connects, writes the whole body and flushes; the stream is closed quietly, so an error on
     * close is ignored while errors on write still propagate.
     */
    private static void writeBody(HttpURLConnection conn, byte[] body)
            throws IOException {
        conn.connect();
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.write(body);
        out.flush();
        closeQuietly(out);
    }

    /**
     * Returns the encoded payload as bytes; when it is compressed, a matching request header is
     * set on the connection first.
     */
    private static byte[] prepareBody(HttpURLConnection conn, JSONObject json)
            throws JSONException, UnsupportedEncodingException {

        byte[] bytes = null;

            String body = buildPayload(json);
            // The charset name is decoded at run time; an unknown name raises
            // UnsupportedEncodingException, which sendPost catches.
            bytes = body.getBytes(decipherChars(((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5), "", (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 117)).intern());
            // Larger payloads are sent gzip-compressed.
            if (exceedsLimit(body)) {
                conn.setRequestProperty(decipherChars(((View.MeasureSpec.getMode(0)) + 16), "", (byte) (Color.red(0) + 78)).intern(), decipherString(new int[]{}, 4 - Gravity.getAbsoluteGravity(0, 0)).intern());
                bytes = compress(bytes);
            }

        return bytes;
    }

    /**
     * Configures but does not connect the POST connection: one request header, no caching, input
     * and output enabled.
     */
    private static HttpURLConnection openPostConnection(String url)
            throws IOException {

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod(decipherChars(((Color.blue(0)) + 4), "", (byte) (((byte) KeyEvent.getModifierMetaStateMask()) + 106)).intern());
        con.setRequestProperty(decipherChars(((12 - TextUtils.getTrimmedLength(""))), "", (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 18)).intern(), decipherChars(((30 - ((byte) KeyEvent.getModifierMetaStateMask()))), "", (byte) (27 - TextUtils.indexOf("", '0', 0))).intern());
        con.setUseCaches(false);
        con.setDoInput(true);
        con.setDoOutput(true);
        // Both timeouts are in milliseconds, so connecting and each read may take up to 60
        // seconds.
        con.setConnectTimeout(60000);
        con.setReadTimeout(60000);
        return con;
    }

    private static HttpURLConnection openGetConnection(String url)
            throws IOException {
        URL obj = new URL(url);
        // Only the request method is set here; no headers or timeouts are configured for GET.
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The ternary maps the sign of the CPU time to -1, 0 or 1, so the decoded length is 1, 2
        // or 3; a positive CPU time gives 3.
        con.setRequestMethod(decipherString(new int[]{1822607127, 1877283319}, ((elapsedCpuTime < 0L) ? -1 : ((elapsedCpuTime == 0L) ? 0 : 1)) + 2).intern());
        return con;
    }

    /**
     * Reads the whole reply line by line and returns it as one string, or null if opening or
     * reading the stream fails.
     */
    private static String readResponse(HttpURLConnection con) {
        InputStream inStream = null;
        BufferedReader in = null;
        String inputLine;
        StringBuffer response;
        try {
            inStream = con.getInputStream();
            in = new BufferedReader(new InputStreamReader(inStream));
            response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                // Line terminators are dropped and a single '\r' is put between lines, so "a\nb\n"
                // becomes "a\rb" and an empty reply becomes "".
                if (response.length() > 0) {
                    response.append('\r');
                }
                response.append(inputLine);
            }
            return response.toString();
        } catch (Throwable t) {
            float minVolume = AudioTrack.getMinVolume();
            // The tag length is the sign of the minimum volume, mapped to -1, 0 or 1, plus 8.
            String tag = decipherString(new int[]{}, ((minVolume > 0.0f) ? 1 : ((minVolume == 0.0f) ? 0 : -1)) + 8).intern();
            int length = TextUtils.indexOf("", '0') + 23;
            minVolume = AudioTrack.getMinVolume();
            Logger.logError(tag,
                    decipherChars(length, "", (byte) (((minVolume > 0.0f) ? 1 : ((minVolume == 0.0f) ? 0 : -1)) + 28)).intern(), t);
            return null;
        } finally {
            // Both streams are closed on every path; closeQuietly skips nulls, so a failure before
            // the reader was created is handled.
            closeQuietly(inStream);
            closeQuietly(in);
        }
    }

    /**
     * Swallows any Throwable from close() so cleanup cannot hide the result or the original error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    private static boolean exceedsLimit(String jsonBody) {
        // The check counts characters, not encoded bytes: a 300-character body is compressed, a
        // 256-character one is not.
        return (jsonBody.length() > 256);
    }

    /**
     * Wraps the whole input in gzip format in memory; any failure becomes an unchecked
     * RuntimeException.
     */
    private static byte[] compress(byte[] in) {

        GZIPOutputStream gzipOutStream = null;
        ByteArrayOutputStream baos = null;
        byte[] result = null;
        try {
            baos = new ByteArrayOutputStream();
            gzipOutStream = new GZIPOutputStream(baos);
            gzipOutStream.write(in);
            gzipOutStream.flush();
            // Closing the gzip stream writes its trailer, which must happen before the bytes are
            // taken from the buffer.
            gzipOutStream.close();
            result = baos.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (gzipOutStream != null) {
                    // This second close runs after the first on the normal path; its errors are
                    // ignored.
                    gzipOutStream.close();
                }
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    // Places the encoded form of the JSON text just before its closing brace.
    private static String buildPayload(JSONObject json) {

        String fullJsonStr = json.toString();
        String encodedDataStr = PayloadEncoder.encode(fullJsonStr);
        // Cuts the JSON text at its last '}', so the text from there on is replaced by what is
        // appended below.
        String remainderStr = fullJsonStr.substring(0, fullJsonStr.lastIndexOf(125));
        // The result is the original members, then a decoded separator, the encoded copy of the
        // full JSON, and a decoded suffix.
        return remainderStr + decipherString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 7).intern() + encodedDataStr + decipherChars(((ViewConfiguration.getScrollBarFadeDuration()) >> 16) + 2, "", (byte) ((android.os.Process.myPid() >> 22) + 53)).intern();
    }


    /**
     * Null-safe accessor: returns null for a null response as well as for a response with no body.
     */
    public static String getBody(HttpResponse response) {
        String body = null;

            if (response != null) {
                body = response.getBody();
            }

        return body;
    }

    /**
     * Initial key schedule; each decipherString call clones it so that changes made by
     * CipherState.expandKey stay within that call.
     */
    private static int[] keyTable = new int[0];

    // Decodes an obfuscated string with a 16-round Feistel block routine.
    private static String decipherString(int[] table, int len) {
        String string;
        // The lock is needed because the loop index and the left and right halves are static
        // fields of CipherState shared by all callers.
        synchronized (CipherState.lock) {
            char[] v = new char[4];
            char[] output = new char[table.length << 1];
            int[] tbl;
            tbl = keyTable.clone();
            // The input is read two ints at a time as one 64-bit block, so it needs an even
            // length; each block yields four chars.
            for (CipherState.index = 0; CipherState.index < table.length; ) {
                v[0] = (char) (table[CipherState.index] >> 16);
                v[1] = (char) table[CipherState.index];
                v[2] = (char) (table[CipherState.index + 1] >> 16);
                v[3] = (char) table[CipherState.index + 1];
                CipherState.left = (v[0] << 16) + v[1];
                CipherState.right = (v[2] << 16) + v[3];
                CipherState.expandKey(tbl);
                // Sixteen rounds, each XORing the left half with a key word, mixing it into the
                // right half and swapping the halves.
                for (int i = 0; i < 16; ++i) {
                    CipherState.left ^= tbl[i];
                    CipherState.right = CipherState.mix(CipherState.left) ^ CipherState.right;
                    final int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }
                // Undoes the swap made by the last round, then XORs in key words 16 and 17 to
                // finish the block.
                final int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right ^= tbl[16];
                CipherState.left ^= tbl[17];
                int l = CipherState.left, rr = CipherState.right;
                v[0] = (char) (CipherState.left >>> 16);
                v[1] = (char) CipherState.left;
                v[2] = (char) (CipherState.right >>> 16);
                v[3] = (char) CipherState.right;
                // The schedule is passed to expandKey again after each block, so a block's key
                // depends on the blocks before it.
                CipherState.expandKey(tbl);
                output[CipherState.index << 1] = v[0];
                output[(CipherState.index << 1) + 1] = v[1];
                output[(CipherState.index << 1) + 2] = v[2];
                output[(CipherState.index << 1) + 3] = v[3];
                CipherState.index += 2;
            }
            // Only the first len decoded chars are kept; for example, one block gives four chars,
            // and len 3 keeps three of them.
            string = new String(output, 0, len);
        }
        return string;
    }


    /**
     * Grid contents for decipherChars, read row by row; the grid has gridSize rows and columns.
     */
    private static char[] alphabet = new char[0];
    /**
     * Side length of the square grid; with 6, char codes 0 to 35 map to cells.
     */
    private static char gridSize = 6;

    // Decodes an obfuscated string pair by pair over a square character grid.
    private static String decipherChars(int length, String str, final byte algorithm) {
        // A null input stays null through the cast, so chars is null in that case.
        char[] chars = str != null ? str.toCharArray() : (char[]) (Object) str;

        // Position, rows and columns live in static PairDecodeState fields, so concurrent calls
        // must be serialized on its lock.
        synchronized (PairDecodeState.lock) {
            char[] alpha = alphabet;
            char gSize = gridSize;
            char[] result = new char[length];

            // With an odd length, the last char has no partner and is decoded alone by subtracting
            // the algorithm byte.
            if (length % 2 != 0) {
                --length;
                result[length] = (char) (chars[length] - algorithm);
            }

            if (length > 1) {
                for (PairDecodeState.pos = 0; PairDecodeState.pos < length; PairDecodeState.pos += 2) {
                    PairDecodeState.first = chars[PairDecodeState.pos];
                    PairDecodeState.second = chars[PairDecodeState.pos + 1];

                    // A pair of equal chars skips the grid and both chars are shifted down by the
                    // algorithm byte.
                    if (PairDecodeState.first == PairDecodeState.second) {
                        result[PairDecodeState.pos] = (char) (PairDecodeState.first - algorithm);
                        result[PairDecodeState.pos + 1] = (char) (PairDecodeState.second - algorithm);
                    } else {
                        // Each code is taken as a grid cell: with size 6, code 13 is row 2, column
                        // 1.
                        PairDecodeState.row1 = PairDecodeState.first / gSize;
                        PairDecodeState.col1 = PairDecodeState.first % gSize;
                        PairDecodeState.row2 = PairDecodeState.second / gSize;
                        PairDecodeState.col2 = PairDecodeState.second % gSize;

                        // Same column: each cell moves up one row with wraparound; codes 7 and 13
                        // become cells 1 and 7.
                        if (PairDecodeState.col1 == PairDecodeState.col2) {
                            PairDecodeState.row1 = (PairDecodeState.row1 + gSize - 1) % gSize;
                            PairDecodeState.row2 = (PairDecodeState.row2 + gSize - 1) % gSize;
                            int index1 = PairDecodeState.row1 * gSize + PairDecodeState.col1;
                            int index2 = PairDecodeState.row2 * gSize + PairDecodeState.col2;

                            result[PairDecodeState.pos] = alpha[index1];
                            result[PairDecodeState.pos + 1] = alpha[index2];
                        } else if (PairDecodeState.row1 == PairDecodeState.row2) {
                            // Same row: each cell moves left one column with wraparound, so column
                            // 0 becomes column 5.
                            PairDecodeState.col1 = (PairDecodeState.col1 + gSize - 1) % gSize;
                            PairDecodeState.col2 = (PairDecodeState.col2 + gSize - 1) % gSize;
                            int index1 = PairDecodeState.row1 * gSize + PairDecodeState.col1;
                            int index2 = PairDecodeState.row2 * gSize + PairDecodeState.col2;

                            result[PairDecodeState.pos] = alpha[index1];
                            result[PairDecodeState.pos + 1] = alpha[index2];
                        } else {
                            // Otherwise the two cells trade columns and keep their rows, taking
                            // the opposite corners of their rectangle.
                            int index1 = PairDecodeState.row1 * gSize + PairDecodeState.col2;
                            int index2 = PairDecodeState.row2 * gSize + PairDecodeState.col1;

                            result[PairDecodeState.pos] = alpha[index1];
                            result[PairDecodeState.pos + 1] = alpha[index2];
                        }
                    }
                }
            }

            return new String(result);
        }
    }

}
