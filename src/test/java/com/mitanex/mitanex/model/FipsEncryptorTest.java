/*
 * Checks FipsEncryptor in DRIVE mode: a key wrapped for a reader's two public keys lets that
 * reader decrypt, and passphrase encryption round-trips only with the exact passphrase.
 */
package com.mitanex.mitanex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class FipsEncryptorTest {
    private static final byte[] data = "backup of alice@example.com".getBytes(StandardCharsets.UTF_8);

    @Test
    public void wrappedAesKeyOpensWithTheReadersKeySet() {
        FipsEncryptor writer = FipsEncryptor.Companion.create(FipsEncryptor.KeySet.Companion.create(), EncryptorType.Mode.DRIVE);
        FipsEncryptor.KeySet readerKeys = FipsEncryptor.KeySet.Companion.create();
        // The Default public set carries both the 25519 key and the NIST key of the reader's key
        // set.
        byte[] wrappedKey = writer.wrappedKey(new EncryptorType.PublicKeySet.Default(readerKeys.getPublic25519Key(), readerKeys.getPublicNistKey()));
        FipsEncryptor reader = FipsEncryptor.Companion.create(readerKeys, wrappedKey, EncryptorType.Mode.DRIVE);

        assertArrayEquals(data, reader.decrypt(writer.encrypt(data)));
        // create returns null, not an encryptor, when the key set it is given cannot unwrap the
        // key.
        assertNull(FipsEncryptor.Companion.create(FipsEncryptor.KeySet.Companion.create(), wrappedKey, EncryptorType.Mode.DRIVE));
    }

    @Test
    public void passphraseEncryptionNeedsTheSamePassphrase() {
        byte[] encrypted = FipsEncryptor.Companion.encryptWithPassphrase(data, "correct horse");

        assertArrayEquals(data, FipsEncryptor.Companion.decryptWithPassphrase(encrypted, "correct horse"));
        // A passphrase one character short gives null.
        assertNull(FipsEncryptor.Companion.decryptWithPassphrase(encrypted, "correct hors"));
    }
}
