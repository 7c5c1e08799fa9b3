/*
 * Declares JNI bindings to native code for key-pair generation, public-key reconstruction,
 * signing, verification, shared-key derivation, hybrid and AES encryption, and passphrase
 * encryption. None of these external methods resolve until loader.load has run, so load must be
 * called once before any of them. The companion also exposes a fixed version number and the
 * success status for generateKeyPair.
 */
package com.mitanex.fipscrypto

import android.system.Os

class FipsCrypto {

    enum class BuildMode {
        DEBUG,
        RELEASE
    }

    /**
     * Returns an Int status rather than the keys themselves; compare it with successCode(), which
     * is 0, to tell success.
     */
    external fun generateKeyPair(keyType: Int, keyUsage: Int, privateKeyBuffer: ByteArray, publicKeyBuffer: ByteArray): Int
    external fun reconstructedPublicKey(privateKey: ByteArray, keyType: Int, keyUsage: Int): ByteArray?
    external fun verify(verify25519Key: ByteArray?, verifyNistKey: ByteArray?, message: ByteArray, signature: ByteArray): Boolean
    external fun sign(sign25519Key: ByteArray?, signNistKey: ByteArray?, message: ByteArray): ByteArray?
    external fun sharedKey(
        public25519Key: ByteArray?,
        publicNistKey: ByteArray?,
        private25519Key: ByteArray?,
        privateNistKey: ByteArray?,
        useFipsDerivation: Boolean
    ): ByteArray?
    external fun hybridEncrypt(
        public25519Key: ByteArray?,
        publicNistKey: ByteArray?,
        message: ByteArray,
        useFipsDerivation: Boolean
    ): ByteArray?
    external fun hybridDecrypt(
        private25519Key: ByteArray?,
        privateNistKey: ByteArray?,
        message: ByteArray,
        useFipsDerivation: Boolean
    ): ByteArray?

    external fun aesEncryptWithIV(
        key: ByteArray,
        plaintext: ByteArray,
        iv: ByteArray,
        tagBuffer: ByteArray?
    ): ByteArray?
    external fun aesEncrypt(
        key: ByteArray,
        plaintext: ByteArray,
        ivBuffer: ByteArray,
        tagBuffer: ByteArray?
    ): ByteArray?
    external fun aesDecrypt(
        key: ByteArray,
        ciphertext: ByteArray,
        iv: ByteArray,
        tagByteArray: ByteArray?
    ): ByteArray?
    external fun encryptWithPassphrase(passphrase: String, message: ByteArray): ByteArray?
    external fun decryptWithPassphrase(passphrase: String, message: ByteArray): ByteArray?

    companion object loader {
        // Fixed at 1; getVersion only exposes it, and nothing here changes it.
        private val cryptoVersion: Int = 1

        fun getVersion(): Int {
            return cryptoVersion
        }

        // The status generateKeyPair returns on success.
        fun successCode(): Int = 0

        // A missing library makes System.loadLibrary throw UnsatisfiedLinkError, and the three
        // libraries are loaded in this fixed order.
        fun load(mode: BuildMode) {
            if (mode == BuildMode.DEBUG) {
                // Overwrites any prior value and is set before the first library loads; RELEASE
                // leaves the environment untouched.
                Os.setenv("ANDROID_DEBUG_MODE", "ENABLED", true)
            }

            System.loadLibrary("cryptopreveil")
            System.loadLibrary("jitterentropy")
            System.loadLibrary("fipscrypto")
        }
    }
}
