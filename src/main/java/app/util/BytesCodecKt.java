/*
 * Converts between bytes and Base64 or UTF-8 text. Flag 2 is Base64.NO_WRAP, so encoded output has
 * no line breaks. fromUrlSafe maps the URL-safe alphabet back, turning _ into / and - into +.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class BytesCodecKt {
    public static byte[] decodeBase64(String str) {
        return Base64.decode(str, 2);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, 2);
    }

    public static String fromUrlSafe(String str) {
        return str.replace("_", "/").replace("-", "+");
    }

    public static String utf8Decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] utf8Encode(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }
}
