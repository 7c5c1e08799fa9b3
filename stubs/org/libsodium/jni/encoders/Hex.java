// Stands in for libsodium-jni's org.libsodium.jni.encoders.Hex: lower-case hex encoding.
package org.libsodium.jni.encoders;

public class Hex {
    private static final char[] digits = "0123456789abcdef".toCharArray();

    public byte[] decode(String data) {
        int length = data.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public String encode(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[i * 2] = digits[(data[i] >> 4) & 0xf];
            chars[i * 2 + 1] = digits[data[i] & 0xf];
        }
        return new String(chars);
    }
}
