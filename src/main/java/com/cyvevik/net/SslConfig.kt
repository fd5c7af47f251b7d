/*
 * Supplies the TLS pieces a client needs, all built on the platform's default trusted
 * certificates. The trust manager is created once, lazily, and reused.
 */
package com.cyvevik.net

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.OkHostnameVerifier

/** TLS settings of the client: the platform's trusted certificates and host-name check. */
object SslConfig {
    private val trust: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store makes the factory use the system's default certificates.
        factory.init(null as KeyStore?)
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    fun trustManager(): X509TrustManager = trust

    /**
     * Each call builds a new TLS context around the same trust manager.
     */
    fun socketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }.socketFactory

    fun hostnameVerifier(): HostnameVerifier = OkHostnameVerifier
}
