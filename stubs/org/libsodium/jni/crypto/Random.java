// Stands in for libsodium-jni's org.libsodium.jni.crypto.Random (randombytes_buf): SecureRandom bytes.
package org.libsodium.jni.crypto;

import java.security.SecureRandom;

public class Random {
    private static final SecureRandom random = new SecureRandom();

    public byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }
}
