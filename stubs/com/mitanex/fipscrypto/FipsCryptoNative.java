// Stands in for the native libraries behind FipsCrypto (libcryptopreveil, libjitterentropy, libfipscrypto): the same functions in pure Java over BouncyCastle.
//
// How it is bound: FipsCrypto.kt keeps its `external fun`s and its System.loadLibrary calls. After
// compiling, the build runs build/NativeBridge.java over target/classes: each native method of
// com.mitanex.fipscrypto.FipsCrypto gets a body that calls the static method of the same name and
// parameters here, and System.loadLibrary in FipsCrypto's classes calls loadLibrary here. So the
// JVM runs this class wherever the device would enter the .so, in every class loader (plain JUnit
// and the Robolectric sandbox alike), with no native file and no java.library.path.
//
// Formats (all of them this stand-in's own): key type 0 = Curve25519, 1 = NIST P-256; key usage
// 0 = signature, 1 = encryption. 25519 keys: Ed25519 seed / public key for signing, X25519 private /
// public key for encryption, 32 bytes each. P-256 keys: 32-byte big-endian scalar, 33-byte
// compressed point. A signature is the Ed25519 signature (64) followed by the ECDSA-SHA256 r || s
// (64), for whichever keys are given. Shared secrets are X25519 || ECDH x, derived to 32 bytes by
// HKDF-SHA256 (useFipsDerivation) or SHA-256. A hybrid message is the ephemeral X25519 public key,
// the ephemeral P-256 public key, a 12-byte nonce and AES-256-GCM ciphertext with its 16-byte tag.
// A passphrase message is a 16-byte salt (PBKDF2-HMAC-SHA256, 100000 rounds), a 12-byte nonce and
// AES-256-GCM ciphertext with its tag. Every function returns null (or a non-zero status, or false)
// on bad input or failed authentication, never throws.
package com.mitanex.fipscrypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.math.ec.rfc8032.Ed25519;
import org.bouncycastle.util.BigIntegers;

final class FipsCryptoNative {
    static final int SUCCESS = 0;
    private static final int FAILURE = -1;
    private static final int CURVE_25519 = 0;
    private static final int NIST_P256 = 1;
    private static final int SIGNATURE = 0;
    private static final int TAG_SIZE = 16;
    private static final int NONCE_SIZE = 12;
    private static final int SALT_SIZE = 16;
    private static final int PASSPHRASE_ROUNDS = 100000;

    private static final SecureRandom random = new SecureRandom();
    private static final ECDomainParameters p256;

    static {
        X9ECParameters curve = CustomNamedCurves.getByName("P-256");
        p256 = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
    }

    private FipsCryptoNative() {
    }

    /** The three libraries the loader asks for are all here; any other name is missing, as on a device. */
    static void loadLibrary(String name) {
        // For the three known names this returns without loading anything, unlike
        // System.loadLibrary, which loads the native library's code into the process. The calls go
        // to the static methods of this class instead.
        switch (name) {
            case "cryptopreveil":
            case "jitterentropy":
            case "fipscrypto":
                return;
            default:
                throw new UnsatisfiedLinkError("no " + name + " in the FipsCrypto stand-in");
        }
    }

    static int generateKeyPair(int keyType, int keyUsage, byte[] privateKeyBuffer, byte[] publicKeyBuffer) {
        if (privateKeyBuffer == null || privateKeyBuffer.length != 32) return FAILURE;
        byte[] privateKey = new byte[32];
        if (keyType == NIST_P256) {
            privateKey = BigIntegers.asUnsignedByteArray(32, BigIntegers.createRandomInRange(BigInteger.ONE, p256.getN().subtract(BigInteger.ONE), random));
        } else {
            random.nextBytes(privateKey);
        }
        byte[] publicKey = reconstructedPublicKey(privateKey, keyType, keyUsage);
        if (publicKey == null || publicKeyBuffer == null || publicKeyBuffer.length != publicKey.length) return FAILURE;
        System.arraycopy(privateKey, 0, privateKeyBuffer, 0, 32);
        System.arraycopy(publicKey, 0, publicKeyBuffer, 0, publicKey.length);
        return SUCCESS;
    }

    static byte[] reconstructedPublicKey(byte[] privateKey, int keyType, int keyUsage) {
        if (privateKey == null || privateKey.length != 32) return null;
        byte[] publicKey = new byte[32];
        switch (keyType) {
            case CURVE_25519:
                if (keyUsage == SIGNATURE) {
                    Ed25519.generatePublicKey(privateKey, 0, publicKey, 0);
                } else {
                    X25519.scalarMultBase(privateKey, 0, publicKey, 0);
                }
                return publicKey;
            case NIST_P256:
                ECPrivateKeyParameters key = nistPrivate(privateKey);
                return key == null ? null : p256.getG().multiply(key.getD()).normalize().getEncoded(true);
            default:
                return null;
        }
    }

    static byte[] sign(byte[] sign25519Key, byte[] signNistKey, byte[] message) {
        if (message == null || (sign25519Key == null && signNistKey == null)) return null;
        byte[] signature = new byte[0];
        if (sign25519Key != null) {
            if (sign25519Key.length != 32) return null;
            byte[] part = new byte[64];
            Ed25519.sign(sign25519Key, 0, message, 0, message.length, part, 0);
            signature = concat(signature, part);
        }
        if (signNistKey != null) {
            ECPrivateKeyParameters key = nistPrivate(signNistKey);
            if (key == null) return null;
            ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
            signer.init(true, key);
            BigInteger[] rs = signer.generateSignature(sha256(message));
            signature = concat(signature, concat(BigIntegers.asUnsignedByteArray(32, rs[0]), BigIntegers.asUnsignedByteArray(32, rs[1])));
        }
        return signature;
    }

    static boolean verify(byte[] verify25519Key, byte[] verifyNistKey, byte[] message, byte[] signature) {
        if (message == null || signature == null || (verify25519Key == null && verifyNistKey == null)) return false;
        int expected = (verify25519Key != null ? 64 : 0) + (verifyNistKey != null ? 64 : 0);
        if (signature.length != expected) return false;
        int offset = 0;
        if (verify25519Key != null) {
            if (verify25519Key.length != 32 || !Ed25519.validatePublicKeyPartial(verify25519Key, 0)) return false;
            if (!Ed25519.verify(signature, 0, verify25519Key, 0, message, 0, message.length)) return false;
            offset = 64;
        }
        if (verifyNistKey != null) {
            ECPublicKeyParameters key = nistPublic(verifyNistKey);
            if (key == null) return false;
            ECDSASigner verifier = new ECDSASigner();
            verifier.init(false, key);
            BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, offset, offset + 32));
            BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, offset + 32, offset + 64));
            return verifier.verifySignature(sha256(message), r, s);
        }
        return true;
    }

    static byte[] sharedKey(byte[] public25519Key, byte[] publicNistKey, byte[] private25519Key, byte[] privateNistKey, boolean useFipsDerivation) {
        byte[] secret = sharedSecret(public25519Key, publicNistKey, private25519Key, privateNistKey);
        return secret == null ? null : derive(secret, new byte[0], useFipsDerivation);
    }

    static byte[] hybridEncrypt(byte[] public25519Key, byte[] publicNistKey, byte[] message, boolean useFipsDerivation) {
        if (message == null) return null;
        byte[] ephemeral25519 = null;
        byte[] ephemeralNist = null;
        byte[] header = new byte[0];
        if (public25519Key != null) {
            ephemeral25519 = new byte[32];
            random.nextBytes(ephemeral25519);
            header = concat(header, reconstructedPublicKey(ephemeral25519, CURVE_25519, 1));
        }
        if (publicNistKey != null) {
            ephemeralNist = new byte[32];
            byte[] ephemeralPublic = new byte[33];
            generateKeyPair(NIST_P256, 1, ephemeralNist, ephemeralPublic);
            header = concat(header, ephemeralPublic);
        }
        byte[] secret = sharedSecret(public25519Key, publicNistKey, ephemeral25519, ephemeralNist);
        if (secret == null) return null;
        byte[] nonce = new byte[NONCE_SIZE];
        random.nextBytes(nonce);
        byte[] sealed = gcm(true, derive(secret, header, useFipsDerivation), nonce, message);
        return sealed == null ? null : concat(concat(header, nonce), sealed);
    }

    static byte[] hybridDecrypt(byte[] private25519Key, byte[] privateNistKey, byte[] message, boolean useFipsDerivation) {
        if (message == null) return null;
        int headerSize = (private25519Key != null ? 32 : 0) + (privateNistKey != null ? 33 : 0);
        if (message.length < headerSize + NONCE_SIZE + TAG_SIZE) return null;
        byte[] header = Arrays.copyOfRange(message, 0, headerSize);
        byte[] ephemeral25519 = private25519Key != null ? Arrays.copyOfRange(header, 0, 32) : null;
        byte[] ephemeralNist = privateNistKey != null ? Arrays.copyOfRange(header, headerSize - 33, headerSize) : null;
        byte[] secret = sharedSecret(ephemeral25519, ephemeralNist, private25519Key, privateNistKey);
        if (secret == null) return null;
        byte[] nonce = Arrays.copyOfRange(message, headerSize, headerSize + NONCE_SIZE);
        return gcm(false, derive(secret, header, useFipsDerivation), nonce, Arrays.copyOfRange(message, headerSize + NONCE_SIZE, message.length));
    }

    static byte[] aesEncryptWithIV(byte[] key, byte[] plaintext, byte[] iv, byte[] tagBuffer) {
        if (plaintext == null || iv == null || iv.length == 0) return null;
        byte[] sealed = gcm(true, key, iv, plaintext);
        if (sealed == null) return null;
        if (tagBuffer == null) return sealed;
        if (tagBuffer.length != TAG_SIZE) return null;
        System.arraycopy(sealed, sealed.length - TAG_SIZE, tagBuffer, 0, TAG_SIZE);
        return Arrays.copyOf(sealed, sealed.length - TAG_SIZE);
    }

    static byte[] aesEncrypt(byte[] key, byte[] plaintext, byte[] ivBuffer, byte[] tagBuffer) {
        if (ivBuffer == null || ivBuffer.length == 0) return null;
        random.nextBytes(ivBuffer);
        return aesEncryptWithIV(key, plaintext, ivBuffer, tagBuffer);
    }

    static byte[] aesDecrypt(byte[] key, byte[] ciphertext, byte[] iv, byte[] tagByteArray) {
        if (ciphertext == null || iv == null || iv.length == 0) return null;
        return gcm(false, key, iv, tagByteArray == null ? ciphertext : concat(ciphertext, tagByteArray));
    }

    static byte[] encryptWithPassphrase(String passphrase, byte[] message) {
        if (passphrase == null || message == null) return null;
        byte[] salt = new byte[SALT_SIZE];
        random.nextBytes(salt);
        byte[] nonce = new byte[NONCE_SIZE];
        random.nextBytes(nonce);
        byte[] sealed = gcm(true, passphraseKey(passphrase, salt), nonce, message);
        return sealed == null ? null : concat(concat(salt, nonce), sealed);
    }

    static byte[] decryptWithPassphrase(String passphrase, byte[] message) {
        if (passphrase == null || message == null || message.length < SALT_SIZE + NONCE_SIZE + TAG_SIZE) return null;
        byte[] salt = Arrays.copyOfRange(message, 0, SALT_SIZE);
        byte[] nonce = Arrays.copyOfRange(message, SALT_SIZE, SALT_SIZE + NONCE_SIZE);
        return gcm(false, passphraseKey(passphrase, salt), nonce, Arrays.copyOfRange(message, SALT_SIZE + NONCE_SIZE, message.length));
    }

    // X25519 secret || P-256 ECDH x; each half only when both of its keys are given.
    private static byte[] sharedSecret(byte[] public25519Key, byte[] publicNistKey, byte[] private25519Key, byte[] privateNistKey) {
        if ((public25519Key == null) != (private25519Key == null) || (publicNistKey == null) != (privateNistKey == null)) return null;
        if (public25519Key == null && publicNistKey == null) return null;
        byte[] secret = new byte[0];
        if (public25519Key != null) {
            if (public25519Key.length != 32 || private25519Key.length != 32) return null;
            byte[] part = new byte[32];
            if (!X25519.calculateAgreement(private25519Key, 0, public25519Key, 0, part, 0)) return null;
            secret = concat(secret, part);
        }
        if (publicNistKey != null) {
            ECPublicKeyParameters publicKey = nistPublic(publicNistKey);
            ECPrivateKeyParameters privateKey = nistPrivate(privateNistKey);
            if (publicKey == null || privateKey == null) return null;
            ECPoint point = publicKey.getQ().multiply(privateKey.getD()).normalize();
            if (point.isInfinity()) return null;
            secret = concat(secret, BigIntegers.asUnsignedByteArray(32, point.getAffineXCoord().toBigInteger()));
        }
        return secret;
    }

    private static byte[] derive(byte[] secret, byte[] context, boolean useFipsDerivation) {
        byte[] key = new byte[32];
        if (useFipsDerivation) {
            HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
            hkdf.init(new HKDFParameters(secret, null, concat("fipscrypto".getBytes(StandardCharsets.UTF_8), context)));
            hkdf.generateBytes(key, 0, key.length);
            return key;
        }
        return sha256(concat(secret, context));
    }

    private static byte[] passphraseKey(String passphrase, byte[] salt) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(passphrase.getBytes(StandardCharsets.UTF_8), salt, PASSPHRASE_ROUNDS);
        return ((KeyParameter) generator.generateDerivedParameters(256)).getKey();
    }

    // AES-GCM with a 16-byte tag after the ciphertext; null for a bad key or a failed tag check.
    private static byte[] gcm(boolean encrypt, byte[] key, byte[] nonce, byte[] input) {
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) return null;
        try {
            GCMModeCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
            cipher.init(encrypt, new AEADParameters(new KeyParameter(key), TAG_SIZE * 8, nonce));
            byte[] output = new byte[cipher.getOutputSize(input.length)];
            int length = cipher.processBytes(input, 0, input.length, output, 0);
            length += cipher.doFinal(output, length);
            return Arrays.copyOf(output, length);
        } catch (Exception e) {
            return null;
        }
    }

    private static ECPrivateKeyParameters nistPrivate(byte[] key) {
        if (key == null || key.length != 32) return null;
        BigInteger d = new BigInteger(1, key);
        if (d.signum() == 0 || d.compareTo(p256.getN()) >= 0) return null;
        return new ECPrivateKeyParameters(d, p256);
    }

    private static ECPublicKeyParameters nistPublic(byte[] key) {
        if (key == null || key.length != 33) return null;
        try {
            return new ECPublicKeyParameters(p256.getCurve().decodePoint(key), p256);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] sha256(byte[] data) {
        SHA256Digest digest = new SHA256Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
