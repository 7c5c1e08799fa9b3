package app.util;

public abstract class StringCodecKt {
    public static final byte[] decodeBase64(String str) {
        byte[] decoded = BytesCodecKt.decodeBase64(str);
        return decoded;
    }

    /**
     * Turns URL-safe base64 characters back into standard ones, "_" to "/" and "-" to "+".
     */
    public static final String decodeKeyString(String str) {
        String fromUrlSafe = BytesCodecKt.fromUrlSafe(str);
        return fromUrlSafe;
    }

    public static final byte[] decodeBytesLenient(String str) {
        byte[] decoded = org.libsodium.jni.encoders.Hex.decode(str);
        return decoded;
    }

    public static final String toUrlSafe(String str) {
        // Reverse of decodeKeyString: "/" becomes "_" and "+" becomes "-", so "a+b/c" becomes
        // "a-b_c".
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "/", "_", false), "+", "-", false);
    }

    public static final byte[] utf8Bytes(String str) {
        byte[] encoded = BytesCodecKt.utf8Encode(str);
        return encoded;
    }
}
