/*
 * Checks SignerType signing and verification for both key kinds. One kind is a FIPS key set with a
 * 25519 key and a NIST key. The other is a legacy key pair made from a seed, whose NIST parts are
 * null.
 */
package com.mitanex.mitanex.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitanex.fipscrypto.FipsCrypto;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;

public class SignerTypeTest {
    private static final byte[] message = "/notify_ws:alice@example.com:42".getBytes(StandardCharsets.UTF_8);
    private static final byte[] tampered = "/notify_ws:alice@example.com:43".getBytes(StandardCharsets.UTF_8);

    /**
     * The native crypto library is loaded once, in release mode, before any test runs.
     */
    @BeforeClass
    public static void loadLibraries() {
        FipsCrypto.loader.load(FipsCrypto.BuildMode.RELEASE);
    }

    @Test
    public void fipsKeysRestoredFromPrivateKeysSignForTheGeneratedVerifyKeys() {
        FipsSigner.KeySet generated = FipsSigner.KeySet.Companion.create();
        // Rebuilt from the two private signing keys only, so a match against the generated verify
        // keys shows the restore gives back the same pair.
        FipsSigner.KeySet restored = FipsSigner.KeySet.Companion.create(generated.getSign25519Key(), generated.getSignNistKey());
        byte[] signature = new SignerType.SignKeySet(restored.getSign25519Key(), restored.getSignNistKey()).signer().signature(message);
        SignerType.VerifyKeySet verifyKeys = new SignerType.VerifyKeySet(generated.getVerify25519Key(), generated.getVerifyNistKey());

        assertTrue(SignerType.Companion.verify(signature, message, verifyKeys));
        // The tampered message differs by one character and must fail verification.
        assertFalse(SignerType.Companion.verify(signature, tampered, verifyKeys));
    }

    @Test
    public void legacySeedKeysSignAndVerify() {
        Signer.KeyPair keys = Signer.KeyPair.Companion.create(new byte[32]);
        byte[] signature = new SignerType.SignKeySet(keys.getSignKey(), null).signer().signature(message);
        SignerType.VerifyKeySet verifyKeys = new SignerType.VerifyKeySet(keys.getVerifyKey(), null);

        assertTrue(SignerType.Companion.verify(signature, message, verifyKeys));
        assertFalse(SignerType.Companion.verify(signature, tampered, verifyKeys));
    }
}
