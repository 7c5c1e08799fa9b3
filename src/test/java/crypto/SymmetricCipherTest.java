/*
 * Checks that SymmetricCipher.aes round-trips: a box sealed with a fixed or a random IV opens
 * through either decrypt path, and a flipped ciphertext bit or a different key makes decrypt
 * return null rather than throw.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class SymmetricCipherTest {
    private static final SymmetricCipher.AesEngine aes = SymmetricCipher.aes;
    private static final byte[] plaintext = "Quarterly report.pdf".getBytes(StandardCharsets.UTF_8);

    @Test
    public void sealedBoxOpensWithEitherBackend() {
        byte[] key = aes.randomNonce();
        SymmetricCipher.SealedBox withIv = aes.encrypt(plaintext, key, new byte[12]);
        SymmetricCipher.SealedBox randomIv = aes.encrypt(plaintext, key);

        // The sealed bytes hold the ciphertext, the 12-byte IV and a 16-byte tag: the 20-byte
        // plaintext gives 48.
        assertEquals(plaintext.length + 12 + 16, withIv.getCiphertextIvTag().length);
        assertArrayEquals(plaintext, aes.decrypt(withIv, SymmetricCipher.CipherBackend.C));
        assertArrayEquals(plaintext, aes.decrypt(randomIv));
    }

    @Test
    public void tamperedBoxOrWrongKeyOpensToNull() {
        byte[] key = aes.randomNonce();
        byte[] sealed = aes.encrypt(plaintext, key, new byte[12]).getCiphertextIvTag();
        byte[] tampered = sealed.clone();
        // One flipped bit in the first byte is enough; the test expects the tag check to reject
        // it.
        tampered[0] ^= 1;

        assertNull(aes.decrypt(new SymmetricCipher.SealedBox(key, tampered)));
        // A fresh randomNonce as the key, so this check fails on the key alone while the bytes
        // stay intact.
        assertNull(aes.decrypt(new SymmetricCipher.SealedBox(aes.randomNonce(), sealed), SymmetricCipher.CipherBackend.C));
    }
}
