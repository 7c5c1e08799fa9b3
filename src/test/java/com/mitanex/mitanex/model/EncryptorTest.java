/*
 * Checks Encryptor's two public-key uses. One is sealing data for a single recipient's key set.
 * The other is wrapping a key so that a reader built from the recipient's key pair and that
 * wrapped key can decrypt what the sender encrypted.
 */
package com.mitanex.mitanex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class EncryptorTest {
    private static final byte[] message = "Lunch at noon?".getBytes(StandardCharsets.UTF_8);

    /**
     * Each call builds an encryptor on a freshly created key pair.
     */
    private static Encryptor newEncryptor() {
        Encryptor.KeyPair keys = Encryptor.KeyPair.Companion.create();
        return new Encryptor(keys.getPublicKey(), keys.getPrivateKey());
    }

    @Test
    public void sealedDataOpensOnlyForTheRecipient() {
        Encryptor sender = newEncryptor();
        Encryptor recipient = newEncryptor();
        byte[] sealed = sender.seal(message, recipient.getPublicKeySet());

        assertArrayEquals(message, recipient.open(sealed));
        // Opening with the wrong private key returns null rather than throwing.
        assertNull(sender.open(sealed));
    }

    @Test
    public void wrappedKeyLetsTheRecipientDecryptTheBody() {
        Encryptor sender = newEncryptor();
        Encryptor.KeyPair recipientKeys = Encryptor.KeyPair.Companion.create();
        byte[] wrappedKey = sender.wrappedKey(new EncryptorType.PublicKeySet.Legacy(recipientKeys.getPublicKey()));
        Encryptor reader = new Encryptor(recipientKeys.getPublicKey(), recipientKeys.getPrivateKey(), wrappedKey);

        assertArrayEquals(message, reader.decrypt(sender.encrypt(message)));
    }
}
