/*
 * Gives Volley HTTPS connections that trust only the CA certificate read from
 * R.raw.testing_quadaza. createConnection lets HurlStack open the connection, then installs a
 * socket factory built by getSSLSocketFactory and a host-name verifier from getHostnameVerifier.
 * getSSLSocketFactory loads the certificate into an empty in-memory key store, derives trust
 * managers from that store, and wraps them through getWrappedTrustManagers before creating a TLS
 * context. The raw resource is read through Welltrax.context, so Welltrax.onCreate must have run
 * first.
 */
package com.quadaza.welltrax;

import android.util.Log;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Volley stack whose HTTPS connections trust only the CA certificate bundled as
 * R.raw.testing_quadaza, with host names checked by the platform default verifier.
 */
public class ProxyHurlStack extends HurlStack {
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("testing.server.example", 443));
        // The cast assumes an https URL; for http, HurlStack hands back a plain HttpURLConnection
        // and this cast throws ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
        // A fresh certificate, key store and SSLContext are built for every connection. If any
        // step throws, the stack trace is printed and the connection keeps its default socket
        // factory.
        try {
            connection.setSSLSocketFactory(getSSLSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.setHostnameVerifier(getHostnameVerifier());
        return connection;
    }

    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException
    {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        InputStream caInput = Welltrax.context.getResources().openRawResource(R.raw.testing_quadaza);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with a null stream and null password initialises an empty store;
        // setCertificateEntry throws KeyStoreException on a store that was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Once initialised with this store, the factory's trust managers accept only chains that
        // end at the single "ca" entry.
        tmf.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        TrustManager[] trustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom selects the
        // default source.
        context.init(null, trustManagers, null);

        return context.getSocketFactory();
    }

    private HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Verifies the session against the requested host
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                // Delegates to the platform default verifier, fetched on each call, so the host
                // name must match the certificate presented in the session.
                return hv.verify(hostname, session);
            }
        };
    }

    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager is used, and it must be an X509TrustManager or this cast
        // fails.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }
                    // Server chains are judged entirely by the trust manager backed by the key
                    // store, which throws CertificateException on any chain it does not accept.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }
}
