/*
 * An X509TrustManager that passes client and server chain checks to the platform's default trust
 * manager, looked up once per instance. Any CertificateException from that check propagates to the
 * caller of the handshake. getAcceptedIssuers returns an empty array.
 */
package app.idphoto.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {
    // Platform trust manager that performs the actual chain validation
    private final X509TrustManager systemTrustManager = loadSystemTrustManager();

    /**
     * A null KeyStore makes the factory use the platform's default trusted roots. The first
     * X509TrustManager found is returned. A GeneralSecurityException, or finding no such manager,
     * throws IllegalStateException, which fails construction.
     */
    private static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[] {};
    }
}
