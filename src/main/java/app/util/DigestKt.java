package app.util;

import java.security.MessageDigest;

public abstract class DigestKt {
    public static final String toBase64String(byte[] bytes) {
        String encoded = BytesCodecKt.encodeBase64(bytes);
        return encoded;
    }

    /**
     * Returns null when the algorithm is unavailable, so the sha256 and sha512 callers must check
     * for null.
     */
    private static final byte[] digest(byte[] bytes, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static final String encodeBytes(byte[] bytes) {
        String encoded = org.libsodium.jni.encoders.Hex.encode(bytes);
        return encoded;
    }

    public static final byte[] sha256(byte[] bytes) {
        return digest(bytes, "SHA-256");
    }

    public static final byte[] sha512(byte[] bytes) {
        return digest(bytes, "SHA-512");
    }

    public static final String utf8String(byte[] bytes) {
        String decoded = BytesCodecKt.utf8Decode(bytes);
        return decoded;
    }
}
