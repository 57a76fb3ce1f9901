/*
 * Builds a TLS SSLContext from the platform's default trust managers and keeps the first of them
 * as an X509TrustManager. A client can then be given both the context and the matching trust
 * manager.
 */
package security;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS setup of the splash screen's HTTP client: an SSL context over the platform's default
 * trust managers.
 */
public final class SecurityProvider {
    public final X509TrustManager trustManager;
    public final SSLContext sslContext;

    public SecurityProvider() throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        // Requires the first trust manager to be an X509TrustManager; anything else throws
        // ClassCastException.
        trustManager = (X509TrustManager) trustManagers[0];
        sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom leaves
        // the randomness source to the provider's default.
        sslContext.init(null, trustManagers, null);
    }
}
