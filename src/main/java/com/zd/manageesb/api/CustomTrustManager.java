/*
 * Wraps the platform's X509 trust manager and hands all three trust checks to it unchanged. The
 * constructor finds that manager once, and every check goes through it. Any failure while setting
 * up is rethrown as IllegalStateException.
 */
package com.zd.manageesb.api;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The OkHttp client's trust manager: checks certificates with the platform's default trust
 * manager (the system trust store).
 */
public class CustomTrustManager implements X509TrustManager {
    private final X509TrustManager defaultTrustManager;

    public CustomTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509TrustManager the factory offers is used, and any later ones are
            // ignored.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            // Failing here, rather than holding null, keeps every later check from throwing
            // NullPointerException.
            if (found == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            defaultTrustManager = found;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // The checked exceptions are wrapped, so the constructor declares none and callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException for a chain the system store does not trust, which makes the
        // TLS handshake fail.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
