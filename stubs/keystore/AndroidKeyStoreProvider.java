// Stand-in for Android's "AndroidKeyStore" keystore provider (a device service): entries kept in memory.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.SecretKey;

/**
 * Registered by the host (test set-up, start runner) with install(), never by the app. Like the
 * device keystore, every KeyStore instance of this type sees the same entries; load takes no stream
 * and store is not supported.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in of the Android keystore");
        put("KeyStore." + NAME, Spi.class.getName());
    }

    /** Adds the provider unless one named AndroidKeyStore is already there. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Spi extends KeyStoreSpi {
        private static final Map<String, KeyStore.Entry> ENTRIES = new LinkedHashMap<>();
        private static final Map<String, Date> CREATED = new LinkedHashMap<>();

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("InputStream not supported");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            synchronized (ENTRIES) {
                return ENTRIES.get(alias);
            }
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) {
            synchronized (ENTRIES) {
                ENTRIES.put(alias, entry);
                CREATED.put(alias, new Date());
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry entry = engineGetEntry(alias, null);
            if (entry instanceof KeyStore.SecretKeyEntry) return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            if (entry instanceof KeyStore.PrivateKeyEntry) return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry entry = engineGetEntry(alias, null);
            return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.Entry entry = engineGetEntry(alias, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) return ((KeyStore.PrivateKeyEntry) entry).getCertificate();
            if (entry instanceof KeyStore.TrustedCertificateEntry) return ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            synchronized (ENTRIES) {
                return CREATED.get(alias);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            if (key instanceof SecretKey) engineSetEntry(alias, new KeyStore.SecretKeyEntry((SecretKey) key), null);
            else if (key instanceof PrivateKey) engineSetEntry(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain), null);
            else throw new UnsupportedOperationException("Unsupported key type");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Operation not supported because key encoding is unknown");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            engineSetEntry(alias, new KeyStore.TrustedCertificateEntry(cert), null);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (ENTRIES) {
                ENTRIES.remove(alias);
                CREATED.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (ENTRIES) {
                return ENTRIES.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (ENTRIES) {
                return ENTRIES.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            KeyStore.Entry entry = engineGetEntry(alias, null);
            return entry instanceof KeyStore.SecretKeyEntry || entry instanceof KeyStore.PrivateKeyEntry;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return engineGetEntry(alias, null) instanceof KeyStore.TrustedCertificateEntry;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (String alias : ENTRIES.keySet()) if (cert.equals(engineGetCertificate(alias))) return alias;
            }
            return null;
        }
    }
}
