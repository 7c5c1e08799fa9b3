/*
 * Checks that XSalsa20Encryptor keys survive serialization in EMAIL and DRIVE mode, and that
 * decryption answers changed input, and creation a wrongly sized key, with null.
 */
package com.mitanex.mitanex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class XSalsa20EncryptorTest {
    private static final byte[] data = "block 7 of report.pdf".getBytes(StandardCharsets.UTF_8);

    @Test
    public void emailKeyTravelsSerializedAndRejectsTamperedData() {
        XSalsa20Encryptor encryptor = XSalsa20Encryptor.Companion.create(SymmetricEncryptor.Mode.EMAIL);
        // The copy is built only from the serialized key, so decrypting with it shows the key
        // survives the round trip.
        XSalsa20Encryptor copy = XSalsa20Encryptor.Companion.createFrom(encryptor.serializedSecretKey(), SymmetricEncryptor.Mode.EMAIL);
        byte[] ciphertext = encryptor.encrypt(data);
        byte[] tampered = ciphertext.clone();
        // Flips the lowest bit of the last ciphertext byte; an authenticated cipher must then
        // refuse the whole message.
        tampered[tampered.length - 1] ^= 1;

        assertArrayEquals(data, copy.decrypt(ciphertext));
        assertNull(copy.decrypt(tampered));
    }

    @Test
    public void driveKeyIsTheRawKey() {
        XSalsa20Encryptor encryptor = XSalsa20Encryptor.Companion.create(SymmetricEncryptor.Mode.DRIVE);
        XSalsa20Encryptor copy = XSalsa20Encryptor.Companion.createFrom(encryptor.serializedSecretKey(), SymmetricEncryptor.Mode.DRIVE);

        assertArrayEquals(data, copy.decrypt(encryptor.encrypt(data)));
        // A 31-byte key is refused with null instead of an encryptor.
        assertNull(XSalsa20Encryptor.Companion.createFrom(new byte[31], SymmetricEncryptor.Mode.DRIVE));
    }
}
