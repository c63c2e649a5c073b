/*
 * Cleans a server certificate chain by passing it to the platform's X509TrustManagerExtensions,
 * which checks it against the hostname and returns the chain it trusts. buildIfSupported wraps a
 * trust manager, or returns null when the platform cannot extend it. Two cleaners are equal when
 * they wrap the same trust manager instance.
 */
package jalvavex

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import tls.CertificateChainCleaner

internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // The cast is unchecked, so callers must pass only X509Certificate elements.
        val x509Certificates = (chain as List<X509Certificate>).toTypedArray()

        try {
            // The chain the platform returns is handed back, not the input chain; "RSA" is passed
            // as the auth type.
            return x509TrustManagerExtensions.checkServerTrusted(x509Certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            // A verification failure becomes an SSLPeerUnverifiedException that keeps the original
            // exception as its cause.
            val error = SSLPeerUnverifiedException(e.message)
            error.initCause(e)
            throw error
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses reference identity of the trust manager, which matches the identity hash
        // in hashCode.
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    companion object {

        fun buildIfSupported(
            trustManager: X509TrustManager
        ): AndroidCertificateChainCleaner? {
            // The platform constructor throws IllegalArgumentException for trust managers it
            // cannot extend, and that case returns null.
            val extensions = try {
                X509TrustManagerExtensions(trustManager)
            } catch (_: IllegalArgumentException) {
                null
            }
            return extensions?.let {
                AndroidCertificateChainCleaner(trustManager, extensions)
            }
        }
    }
}
