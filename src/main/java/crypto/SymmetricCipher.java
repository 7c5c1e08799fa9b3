/*
 * Seals and opens data with AES in GCM mode, packing the ciphertext, the 12-byte nonce and the
 * 16-byte tag into one SealedBox array held next to the 32-byte key. AesEngine, reached through
 * the static aes field, picks a backend for each call: JAVA uses javax.crypto and C calls into
 * FipsCrypto. Encrypting with a null iv always goes to FipsCrypto, which works with its own nonce
 * buffer. decrypt splits the packed array back into its three parts before handing them to the
 * chosen backend, and failures come back as null results rather than exceptions.
 */
package crypto;

import com.mitanex.fipscrypto.FipsCrypto;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public abstract class SymmetricCipher {

    /**
     * The sizes are fixed byte counts: a 32-byte key selects AES-256, and the 16-byte tag is
     * passed to GCMParameterSpec as 128 bits.
     */
    private static int keySize = 32;

    private static int nonceSize = 12;

    private static int tagSize = 16;

    /**
     * AesEngine has no fields, so every call through this shared instance is independent of the
     * others.
     */
    public static final AesEngine aes = new AesEngine(null);

    // The sealed data is laid out as ciphertext | nonce | tag.
    public static final class SealedBox {
        private final byte[] ciphertextIvTag;
        private final byte[] key;

        public SealedBox(byte[] key, byte[] ciphertextIVTag) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(ciphertextIVTag, "ciphertextIVTag");
            this.key = key;
            this.ciphertextIvTag = ciphertextIVTag;
        }

        public final byte[] getCiphertextIvTag() {
            return this.ciphertextIvTag;
        }

        public final byte[] getKey() {
            return this.key;
        }
    }

    public static final class AesEngine {
        private AesEngine() {
        }

        public AesEngine(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getTagSize() {
            return SymmetricCipher.getTagSize();
        }

        public final int getKeySize() {
            return SymmetricCipher.getKeySize();
        }

        public final int getNonceSize() {
            return SymmetricCipher.getNonceSize();
        }

        /**
         * Bits of mask mark which arguments were left out: 2 replaces the key with randomNonce(),
         * 4 drops the iv, and 8 picks JAVA. For example, mask 12 sends a null iv with backend
         * JAVA, and encrypt still routes that to the FipsCrypto path because the iv is null.
         */
        public static SealedBox encrypt$default(AesEngine aesEngine, byte[] plaintext, byte[] key, byte[] iv, CipherBackend cipherBackend, int mask, Object marker) {
            if ((mask & 2) != 0) {
                key = aesEngine.randomNonce();
            }
            return aesEngine.encrypt(plaintext, key, (mask & 4) != 0 ? null : iv, (mask & 8) != 0 ? CipherBackend.JAVA : cipherBackend);
        }

        // The overloads the Kotlin callers use, with the defaults of encrypt$default and decrypt$default.
        public final SealedBox encrypt(byte[] plaintext, byte[] existingKey) {
            // Because the iv is null, this overload always ends in encryptFips, whatever backend
            // it names.
            return encrypt(plaintext, existingKey, null, CipherBackend.JAVA);
        }

        public final SealedBox encrypt(byte[] plaintext, byte[] existingKey, byte[] iv) {
            return encrypt(plaintext, existingKey, iv, CipherBackend.JAVA);
        }

        public final byte[] decrypt(SealedBox parameters) {
            return decrypt(parameters, CipherBackend.JAVA);
        }

        /**
         * Only bit 2 matters here; when it is set, the backend falls back to JAVA.
         */
        public static byte[] decrypt$default(AesEngine aesEngine, SealedBox sealedBox, CipherBackend cipherBackend, int mask, Object marker) {
            return aesEngine.decrypt(sealedBox, (mask & 2) != 0 ? CipherBackend.JAVA : cipherBackend);
        }

        /**
         * Returns getKeySize() bytes, which is 32, from a fresh SecureRandom; encrypt$default uses
         * the result as a key.
         */
        public final byte[] randomNonce() {
            SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = new byte[getKeySize()];
            secureRandom.nextBytes(bytes);
            return bytes;
        }

        private final byte[] decryptGcm(byte[] key, byte[] ciphertext, byte[] iv, byte[] tag) {
            byte[] plaintext  = null;
            // The javax.crypto GCM cipher expects the tag appended after the ciphertext in its
            // decryption input, so the two parts are rejoined here.
            byte[] ciphertextIvTag = ArraysKt.plus(ciphertext, tag);

            try {
                SecretKeySpec secret = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                GCMParameterSpec spec = new GCMParameterSpec(getTagSize() * 8, iv);
                cipher.init(Cipher.DECRYPT_MODE, secret, spec);
                plaintext = cipher.doFinal(ciphertextIvTag);
            } catch (Exception e) {
            }

            return plaintext;
        }

        public final byte[] decrypt(SealedBox parameters, CipherBackend backend) {
            Intrinsics.checkParameterIsNotNull(parameters, "parameters");
            Intrinsics.checkParameterIsNotNull(backend, "backend");
            int length = parameters.getCiphertextIvTag().length;
            // Rejects keys that are not exactly 32 bytes and arrays shorter than 28 bytes, which
            // is the nonce plus the tag. An array of exactly 28 bytes passes with an empty
            // ciphertext.
            if (parameters.getKey().length != getKeySize() || length < getNonceSize() + getTagSize()) {
                return null;
            }

            // Offsets count back from the end. For a 40-byte array the tag is 24..40, the nonce is
            // 12..24 and the ciphertext is 0..12.
            int tagStart = length - getTagSize();
            byte[] tagBytes = Arrays.copyOfRange(parameters.getCiphertextIvTag(), tagStart, length);
            Intrinsics.checkExpressionValueIsNotNull(tagBytes, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            int nonceStart = (length - getNonceSize()) - getTagSize();
            byte[] nonceBytes = Arrays.copyOfRange(parameters.getCiphertextIvTag(), nonceStart, tagStart);
            Intrinsics.checkExpressionValueIsNotNull(nonceBytes, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            byte[] ciphertextBytes = Arrays.copyOfRange(parameters.getCiphertextIvTag(), 0, (length - getNonceSize()) - getTagSize());
            Intrinsics.checkExpressionValueIsNotNull(ciphertextBytes, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");

            switch (backend) {
                case JAVA:
                    return decryptGcm(parameters.getKey(), ciphertextBytes, nonceBytes, tagBytes);
                case C:
                    return decryptFips(parameters.getKey(), ciphertextBytes, nonceBytes, tagBytes);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        private final SealedBox encryptGcm(byte[] plaintext, byte[] key, byte[] iv) {
            byte[] plaintextIvTag = null;

            try {
                SecretKeySpec secret = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                GCMParameterSpec spec = new GCMParameterSpec(getTagSize() * 8, iv);
                cipher.init(Cipher.ENCRYPT_MODE, secret, spec);
                // javax.crypto returns the ciphertext followed by the tag; the two are split below
                // so the nonce can be placed between them.
                plaintextIvTag = cipher.doFinal(plaintext);
            } catch (Exception e) {
            }

            if (plaintextIvTag == null) {
                return null;
            }

            int length = plaintextIvTag.length;
            // A result shorter than the tag is treated as a failure.
            if (getTagSize() > length) {
                return null;
            }
            int endIndex = length - getTagSize();
            byte[] ciphertext = Arrays.copyOfRange(plaintextIvTag, 0, endIndex);
            Intrinsics.checkExpressionValueIsNotNull(ciphertext, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            byte[] tag = Arrays.copyOfRange(plaintextIvTag, endIndex, length);
            Intrinsics.checkExpressionValueIsNotNull(tag, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");

            // For example, 5 plaintext bytes give 21 bytes from doFinal, which split at index 5
            // and repack into a 33-byte array of 5 + 12 + 16 bytes. The key is stored in the box
            // exactly as passed.
            return new SealedBox(key, ArraysKt.plus(ArraysKt.plus(ciphertext, iv), tag));
        }

        private final SealedBox encryptFipsWithIv(byte[] plaintext, byte[] key, byte[] iv) {
            FipsCrypto fipsCrypto = new FipsCrypto();
            // The tag array is handed to aesEncryptWithIV and appended after the call, so whatever
            // it holds then becomes the tag segment.
            byte[] tag = new byte[getTagSize()];
            byte[] encryptedData = fipsCrypto.aesEncryptWithIV(key, plaintext, iv, tag);
            if (encryptedData != null) {
                return new SealedBox(key, ArraysKt.plus(ArraysKt.plus(encryptedData, iv), tag));
            }
            return null;
        }

        private final SealedBox encryptFips(byte[] plaintext, byte[] key) {
            byte[] tag = new byte[getTagSize()];
            // Both buffers start zeroed and are handed to aesEncrypt; whatever they hold after the
            // call is packed as the nonce and the tag.
            byte[] randomNonce = new byte[getNonceSize()];
            FipsCrypto fipsCrypto = new FipsCrypto();
            byte[] encryptedData = fipsCrypto.aesEncrypt(key, plaintext, randomNonce, tag);
            if (encryptedData != null) {
                return new SealedBox(key, ArraysKt.plus(ArraysKt.plus(encryptedData, randomNonce), tag));
            }
            return null;
        }

        private final byte[] decryptFips(byte[] key, byte[] ciphertext, byte[] iv, byte[] tag) {
            FipsCrypto fipsCrypto = new FipsCrypto();
            // The result of aesDecrypt is returned unchanged, so a null from it reaches the caller
            // of decrypt as is.
            return fipsCrypto.aesDecrypt(key, ciphertext, iv, tag);
        }

        public final SealedBox encrypt(byte[] plaintext, byte[] existingKey, byte[] iv, CipherBackend backend) {
            Intrinsics.checkParameterIsNotNull(plaintext, "plaintext");
            Intrinsics.checkParameterIsNotNull(existingKey, "existingKey");
            Intrinsics.checkParameterIsNotNull(backend, "backend");
            // A null iv overrides backend: the data always goes to encryptFips.
            if (iv == null) {
                return encryptFips(plaintext, existingKey);
            }

            // The default branch only guards against an unexpected enum value.
            switch(backend) {
                case JAVA:
                    return encryptGcm(plaintext, existingKey, iv);
                case C:
                    return encryptFipsWithIv(plaintext, existingKey, iv);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * These static accessors read the fixed sizes that AesEngine's instance getters forward to.
     */
    public static int getTagSize() {
        return SymmetricCipher.tagSize;
    }

    public static int getKeySize() {
        return SymmetricCipher.keySize;
    }

    public static int getNonceSize() {
        return SymmetricCipher.nonceSize;
    }

    /**
     * C routes work to FipsCrypto, while JAVA routes it to the javax.crypto Cipher.
     */
    public enum CipherBackend {
        C,
        JAVA
    }
}
