// Stand-in for Android's "AndroidKeyStore" keystore provider (a device service): a fresh device's store, with none of the app's entries.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * Registered by the host (test set-up, start runner) with install(), never by the app. The app only
 * looks its aliases up (RealmInitializer) and nothing here stores an entry, so the store holds none:
 * every alias is missing.
 */
public final class AndroidKeyStoreProvider extends Provider {
    private static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in of the Android keystore");
        put("KeyStore." + NAME, Spi.class.getName());
    }

    /** Adds the provider unless one named AndroidKeyStore is already there. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Spi extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("InputStream not supported");
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            // Always false here, whereas Android's keystore reports true for the alias of a key
            // generated or imported earlier, even in a later run of the app.
            return false;
        }

        // Nothing else is called: the app reads an entry only under an alias the store contains.
        @Override
        public Enumeration<String> engineAliases() {
            // This and the methods below throw UnsupportedOperationException, whereas Android's
            // keystore answers such calls: it lists its aliases, gives its size and returns the
            // keys and certificates of stored entries.
            throw unused();
        }

        @Override
        public int engineSize() {
            throw unused();
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            throw unused();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            throw unused();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            throw unused();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            throw unused();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            throw unused();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            throw unused();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw unused();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw unused();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw unused();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw unused();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            throw unused();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw unused();
        }

        private static UnsupportedOperationException unused() {
            return new UnsupportedOperationException("Not supported by this stand-in: the app does not call it");
        }
    }
}
