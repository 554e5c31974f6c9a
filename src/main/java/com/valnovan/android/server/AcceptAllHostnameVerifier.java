/*
 * Checks that a TLS session's certificate matches either the host actually connected to or the
 * selector's configured domain, using the platform default hostname verifier for both checks.
 */
package com.valnovan.android.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 按连接的主机名或服务器域名校验证书的HostnameVerifier
 */
class AcceptAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final ServerSelector server;

    AcceptAllHostnameVerifier(ServerSelector server) {
        this.server = server;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        if (PLATFORM_VERIFIER.verify(s, sslSession)) {
            return true;
        }
        String domain = server != null ? server.domain : null;
        // A null selector, null domain or empty domain means rejection; for example, a connection
        // made to a raw IP passes here when the certificate names the domain.
        return domain != null && !domain.isEmpty() && PLATFORM_VERIFIER.verify(domain, sslSession);
    }
}
