// Stands in for libsodium-jni's org.libsodium.jni.Sodium (native libsodium): the called members, in pure Java over BouncyCastle.
package org.libsodium.jni;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.math.ec.rfc8032.Ed25519;

/**
 * Same layouts and status codes as libsodium: 0 on success, -1 on failure. box and secretbox are
 * XSalsa20-Poly1305 with the 16-byte tag in front of the ciphertext; a sealed box is the ephemeral
 * public key, then the box under the nonce BLAKE2b-192(ephemeral pk || recipient pk); a signing
 * secret key is the 32-byte seed followed by the public key.
 */
public final class Sodium {
    private static final SecureRandom random = new SecureRandom();

    private Sodium() {
    }

    public static int crypto_box_noncebytes() { return 24; }

    public static int crypto_box_macbytes() { return 16; }

    public static int crypto_box_sealbytes() { return 32 + 16; }

    public static int crypto_box_beforenmbytes() { return 32; }

    public static int crypto_box_publickeybytes() { return 32; }

    public static int crypto_box_secretkeybytes() { return 32; }

    public static int crypto_secretbox_macbytes() { return 16; }

    public static int crypto_secretbox_noncebytes() { return 24; }

    public static int crypto_sign_bytes() { return 64; }

    public static int crypto_sign_publickeybytes() { return 32; }

    public static int crypto_sign_secretkeybytes() { return 64; }

    public static int crypto_sign_seedbytes() { return 32; }

    public static int crypto_scalarmult_base(byte[] q, byte[] n) {
        // Sizes of keys, nonces and output arrays are checked here, and a wrong one gives -1;
        // libsodium takes these as bare pointers of fixed size and checks none of them.
        if (q == null || n == null || q.length < 32 || n.length != 32) return -1;
        X25519.scalarMultBase(n, 0, q, 0);
        return 0;
    }

    public static int crypto_box_keypair(byte[] pk, byte[] sk) {
        if (pk == null || sk == null || sk.length < 32) return -1;
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        System.arraycopy(secret, 0, sk, 0, 32);
        return crypto_scalarmult_base(pk, secret);
    }

    public static int crypto_box_seed_keypair(byte[] pk, byte[] sk, byte[] seed) {
        if (pk == null || sk == null || seed == null || seed.length != 32 || sk.length < 32) return -1;
        byte[] hash = new byte[64];
        SHA512Digest sha = new SHA512Digest();
        sha.update(seed, 0, seed.length);
        sha.doFinal(hash, 0);
        System.arraycopy(hash, 0, sk, 0, 32);
        return crypto_scalarmult_base(pk, Arrays.copyOf(hash, 32));
    }

    public static int crypto_box_beforenm(byte[] k, byte[] pk, byte[] sk) {
        if (k == null || pk == null || sk == null || k.length < 32 || pk.length != 32 || sk.length != 32) return -1;
        byte[] shared = new byte[32];
        if (!X25519.calculateAgreement(sk, 0, pk, 0, shared, 0)) return -1;
        System.arraycopy(hsalsa20(shared, new byte[16]), 0, k, 0, 32);
        return 0;
    }

    public static int crypto_box_easy_afternm(byte[] c, byte[] m, long mlen, byte[] n, byte[] k) {
        return crypto_secretbox_easy(c, m, mlen, n, k);
    }

    public static int crypto_box_open_easy_afternm(byte[] m, byte[] c, long clen, byte[] n, byte[] k) {
        return crypto_secretbox_open_easy(m, c, clen, n, k);
    }

    public static int crypto_box_seal(byte[] c, byte[] m, long mlen, byte[] pk) {
        if (c == null || m == null || pk == null || pk.length != 32 || mlen < 0 || mlen > m.length
                || c.length < mlen + crypto_box_sealbytes()) return -1;
        byte[] epk = new byte[32];
        byte[] esk = new byte[32];
        crypto_box_keypair(epk, esk);
        byte[] k = new byte[32];
        if (crypto_box_beforenm(k, pk, esk) != 0) return -1;
        byte[] box = new byte[(int) mlen + 16];
        if (crypto_secretbox_easy(box, m, mlen, sealNonce(epk, pk), k) != 0) return -1;
        System.arraycopy(epk, 0, c, 0, 32);
        System.arraycopy(box, 0, c, 32, box.length);
        return 0;
    }

    public static int crypto_box_seal_open(byte[] m, byte[] c, long clen, byte[] pk, byte[] sk) {
        if (m == null || c == null || pk == null || sk == null || clen < crypto_box_sealbytes() || clen > c.length) return -1;
        byte[] epk = Arrays.copyOfRange(c, 0, 32);
        byte[] k = new byte[32];
        if (crypto_box_beforenm(k, epk, sk) != 0) return -1;
        byte[] box = Arrays.copyOfRange(c, 32, (int) clen);
        return crypto_secretbox_open_easy(m, box, box.length, sealNonce(epk, pk), k);
    }

    public static int crypto_secretbox_easy(byte[] c, byte[] m, long mlen, byte[] n, byte[] k) {
        if (c == null || m == null || n == null || k == null || n.length != 24 || k.length != 32
                || mlen < 0 || mlen > m.length || c.length < mlen + 16) return -1;
        int len = (int) mlen;
        XSalsa20Engine stream = stream(k, n);
        byte[] macKey = new byte[32];
        stream.processBytes(new byte[32], 0, 32, macKey, 0);
        byte[] out = new byte[16 + len];
        stream.processBytes(m, 0, len, out, 16);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(out, 16, len);
        mac.doFinal(out, 0);
        System.arraycopy(out, 0, c, 0, out.length);
        return 0;
    }

    public static int crypto_secretbox_open_easy(byte[] m, byte[] c, long clen, byte[] n, byte[] k) {
        if (m == null || c == null || n == null || k == null || n.length != 24 || k.length != 32
                || clen < 16 || clen > c.length || m.length < clen - 16) return -1;
        int len = (int) clen - 16;
        XSalsa20Engine stream = stream(k, n);
        byte[] macKey = new byte[32];
        stream.processBytes(new byte[32], 0, 32, macKey, 0);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(c, 16, len);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        if (!MessageDigest.isEqual(tag, Arrays.copyOfRange(c, 0, 16))) return -1;
        stream.processBytes(c, 16, len, m, 0);
        return 0;
    }

    public static int crypto_sign_seed_keypair(byte[] pk, byte[] sk, byte[] seed) {
        if (pk == null || sk == null || seed == null || seed.length != 32 || pk.length < 32 || sk.length < 64) return -1;
        Ed25519.generatePublicKey(seed, 0, pk, 0);
        System.arraycopy(seed, 0, sk, 0, 32);
        System.arraycopy(pk, 0, sk, 32, 32);
        return 0;
    }

    public static int crypto_sign_detached(byte[] sig, int[] siglen, byte[] m, long mlen, byte[] sk) {
        if (sig == null || m == null || sk == null || sk.length != 64 || sig.length < 64 || mlen < 0 || mlen > m.length) return -1;
        Ed25519.sign(sk, 0, sk, 32, m, 0, (int) mlen, sig, 0);
        if (siglen != null && siglen.length > 0) siglen[0] = 64;
        return 0;
    }

    public static int crypto_sign_verify_detached(byte[] sig, byte[] m, long mlen, byte[] pk) {
        if (sig == null || m == null || pk == null || sig.length != 64 || pk.length != 32 || mlen < 0 || mlen > m.length) return -1;
        return Ed25519.verify(sig, 0, pk, 0, m, 0, (int) mlen) ? 0 : -1;
    }

    private static XSalsa20Engine stream(byte[] k, byte[] n) {
        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(k), n));
        return engine;
    }

    private static byte[] sealNonce(byte[] epk, byte[] pk) {
        Blake2bDigest blake = new Blake2bDigest(192);
        blake.update(epk, 0, 32);
        blake.update(pk, 0, 32);
        byte[] nonce = new byte[24];
        blake.doFinal(nonce, 0);
        return nonce;
    }

    // HSalsa20: the Salsa20 core without the final addition, words 0, 5, 10, 15, 6, 7, 8, 9 out.
    private static byte[] hsalsa20(byte[] key, byte[] in) {
        int[] state = new int[16];
        int[] sigma = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
        state[0] = sigma[0];
        state[5] = sigma[1];
        state[10] = sigma[2];
        state[15] = sigma[3];
        for (int i = 0; i < 4; i++) {
            state[1 + i] = le(key, i * 4);
            state[11 + i] = le(key, 16 + i * 4);
            state[6 + i] = le(in, i * 4);
        }
        int[] x = new int[16];
        Salsa20Engine.salsaCore(20, state, x);
        int[] words = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            int w = x[words[i]] - state[words[i]];
            out[i * 4] = (byte) w;
            out[i * 4 + 1] = (byte) (w >>> 8);
            out[i * 4 + 2] = (byte) (w >>> 16);
            out[i * 4 + 3] = (byte) (w >>> 24);
        }
        return out;
    }

    private static int le(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
