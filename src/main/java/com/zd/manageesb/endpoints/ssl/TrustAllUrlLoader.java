/*
 * Supplies Universal Image Loader with image streams fetched through HttpURLConnection. The
 * constructor builds one SSL context whose trust manager delegates every check to the system trust
 * store. Each HTTPS request reuses that context's socket factory together with a host-name
 * verifier that defers to the platform default. A certificate or host name that fails those checks
 * makes the request throw while connecting, before any image bytes are read.
 */
package com.zd.manageesb.endpoints.ssl;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllUrlLoader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

	private SSLSocketFactory sslSocketFactory;

	public TrustAllUrlLoader(Context context) {
		super(context);
		// If createSslContext caught an exception it returns null, and this call then throws
		// NullPointerException, so construction fails.
		sslSocketFactory = createSslContext().getSocketFactory();
	}

	// Opens the stream, checking certificate and host name on HTTPS with the platform defaults
	@Override
	protected InputStream getStreamFromNetwork(String imageUrl, Object extra) throws IOException {
		URL url = null;
		try {
			url = new URL(imageUrl);
		} catch (MalformedURLException e) {

		}
		// A malformed URL is swallowed above and leaves url null, so this line throws
		// NullPointerException instead of MalformedURLException.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		if(conn instanceof HttpsURLConnection){
			((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
			((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
		}
		// The timeouts come from the base downloader's fields; the 32*1024 buffer below is 32768
		// bytes.
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return new BufferedInputStream(conn.getInputStream(), 32*1024);
	}

	public SSLContext createSslContext() {
		SSLContext context = null;
		try {
			// init gets no key managers and no random source, so those fall back to provider
			// defaults; only the trust manager is set here.
			context =   SSLContext.getInstance("SSL");
			context.init(null, new TrustManager[] { new TrustAllManager() }, null);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		return context;
	}

	final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			// The default verifier is looked up on each call, so a later
			// HttpsURLConnection.setDefaultHostnameVerifier also changes what this one does.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	class TrustAllManager implements TrustManager,X509TrustManager{

		private final X509TrustManager defaultTrustManager;

		/**
		 * This takes the first X509TrustManager from the default factory, which is initialised
		 * with a null KeyStore and so uses the system trust store. If none is found it throws
		 * KeyStoreException, which createSslContext catches.
		 */
		TrustAllManager() throws NoSuchAlgorithmException, KeyStoreException {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			// Keeps the first X509TrustManager the factory returns and ignores any others.
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
					break;
				}
			}
			if (found == null) {
				throw new KeyStoreException("No X509TrustManager available");
			}
			defaultTrustManager = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			defaultTrustManager.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// Throws CertificateException when the chain does not lead to a root in the system
			// store, which aborts the handshake and makes getInputStream throw.
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager.getAcceptedIssuers();
		}

	}

}
