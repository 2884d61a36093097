package com.drabenix.wawaji.network;

import com.drabenix.wawaji.WaApplication;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the app's clients: a trust manager that checks server certificates against the
 * platform's trusted certificates, and a
 * host name check that accepts the host this factory was made for and the hosts of the downloaded
 * ssl.cert.csv (one "host,pin" pair a line, read by LoginActivity into trustedHosts and
 * untrustedHosts), and leaves other hosts to the platform's check.
 */
public class TrustAllSocketFactory {
    public static final String certFilePath = WaApplication.getInstance().getFilesDir().getAbsolutePath() + "/dawanjia/ssl.cert.csv";
    public static final String certTempFilePath = certFilePath + ".temp";
    public static final List<String> trustedHosts = new ArrayList<>();
    public static final List<String> untrustedHosts = new ArrayList<>();

    private final SSLContext sslContext;
    private X509TrustManager platformTrustManager;
    private final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };
    private String certHost;
    private final HostnameVerifier hostnameVerifier = (host, session) -> {
        if (host.equals(certHost) || trustedHosts.contains(host)) {
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    };

    public TrustAllSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                platformTrustManager = (X509TrustManager) tm;
                break;
            }
        }
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    /**
     * Sets the host this factory is for.
     */
    public void setCertFile(String host) {
        certHost = host;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
