/*
 * Holds one elliptic-curve key pair together with its curve and its intended use, and builds pairs
 * through the static factory, whose methods call into FipsCrypto. generate sizes empty buffers
 * from the Curve, lets the native call fill them, and wraps them only when that call returns the
 * loader's success code. fromPrivateKey asks the native side to rebuild the public key from a
 * private key it is given. Both return null on failure instead of throwing.
 */
package crypto;

import com.mitanex.fipscrypto.FipsCrypto;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyPair {
    private final Curve curve;
    private final byte[] privateKey;
    private final byte[] publicKey;
    private final KeyUsage usage;

    /**
     * Each usageId is the integer passed to FipsCrypto in place of the enum value.
     */
    public enum KeyUsage {
        SIGNATURE(0),
        ENCRYPTION(1);

        private final int usageId;

        KeyUsage(int usageId) {
            this.usageId = usageId;
        }

        public final int getUsageId() {
            return this.usageId;
        }
    }

    public enum Curve {
        CURVE_25519(0),
        NIST_P256(1);

        private final int curveId;
        /**
         * Private keys are 32 bytes for both curves; only the public key length depends on the
         * curve.
         */
        private final int keySize = 32;

        Curve(int curveId) {
            this.curveId = curveId;
        }

        public final int getCurveId() {
            return this.curveId;
        }

        public final int getKeySize() {
            return this.keySize;
        }

        /**
         * For example, NIST_P256 gives a 33-byte public key buffer and CURVE_25519 gives a 32-byte
         * one.
         */
        public final int getPublicKeySize() {
            switch(this) {
                case CURVE_25519:
                    return 32;
                case NIST_P256:
                    return 33;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public static final class KeyPairFactory {
        private KeyPairFactory() {
        }

        /**
         * The public constructor ignores its marker argument and only delegates; the static
         * factory field is created through it.
         */
        public KeyPairFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KeyPair generate(FipsCrypto fips, Curve curve, KeyUsage keyUsage) {
            Intrinsics.checkParameterIsNotNull(fips, "jni");
            Intrinsics.checkParameterIsNotNull(curve, "type");
            Intrinsics.checkParameterIsNotNull(keyUsage, "usage");
            // Both buffers start empty and are expected to be filled by generateKeyPair; any
            // result other than successCode() discards them and returns null.
            byte[] privateKey = new byte[curve.getKeySize()];
            byte[] publicKey = new byte[curve.getPublicKeySize()];
            if (fips.generateKeyPair(curve.getCurveId(), keyUsage.getUsageId(), privateKey, publicKey) != FipsCrypto.loader.successCode()) {
                return null;
            }
            return new KeyPair(publicKey, privateKey, curve, keyUsage);
        }

        public final KeyPair fromPrivateKey(FipsCrypto fips, Curve curve, KeyUsage keyUsage, byte[] data) {
            Intrinsics.checkParameterIsNotNull(fips, "jni");
            Intrinsics.checkParameterIsNotNull(curve, "type");
            Intrinsics.checkParameterIsNotNull(keyUsage, "usage");
            Intrinsics.checkParameterIsNotNull(data, "privateKey");
            // A null result from reconstructedPublicKey is the only failure signal; the caller's
            // array is kept as the private key without copying.
            byte[] publicKey = fips.reconstructedPublicKey(data, curve.getCurveId(), keyUsage.getUsageId());
            if (publicKey != null) {
                return new KeyPair(publicKey, data, curve, keyUsage);
            }
            return null;
        }
    }

    /**
     * The public key comes before the private key in this argument list. The arrays are stored as
     * given, so later changes to them show through the getters.
     */
    public KeyPair(byte[] publicKey, byte[] privateKey, Curve type, KeyUsage usage) {
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        Intrinsics.checkParameterIsNotNull(privateKey, "privateKey");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(usage, "usage");
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.curve = type;
        this.usage = usage;
    }

    public final byte[] getPrivateKey() {
        return this.privateKey;
    }

    public final byte[] getPublicKey() {
        return this.publicKey;
    }

    public static final KeyPairFactory factory = new KeyPairFactory(null);
}
