/*
 * Adds a User-Agent header to each request and turns any exception from further down the chain
 * into a synthetic response instead of letting it propagate. The failure is logged first. Custom
 * headers carry the root cause's class and message and whether the cause chain holds a TLS or
 * certificate error. Callers therefore see failures as codes 900 or 901 with an empty JSON body.
 */
package io.oblatec.internal.network

import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.internal.ui.UserAgentProvider
import io.oblatec.internal.ui.rootCauseSafe
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException

internal object NetworkErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // The lookup runs inside the try, so a failure here also becomes a synthetic response.
            val ua = UserAgentProvider.getUserAgentString()
            val req = chain.request().newBuilder()
                .header("User-Agent", ua)
                .build()
            chain.proceed(req)
        } catch (t: Exception) {
            SdkLoggerImpl.w(t, describeNetworkError(chain.request().url.toString(), t))
            val root = t.rootCauseSafe()
            val isTls = t.causeChain().any { it is SSLException || it is CertificateException || it is CertPathValidatorException }
            // Every listed type extends IOException, as does SSLException, so a TLS failure also
            // yields 901.
            val isIO = t is SocketException || t is SocketTimeoutException || t is UnknownHostException || t is IOException

            // The failure is returned as a synthetic response: 901 for I/O errors, 900 otherwise.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(if (isIO) 901 else 900)
                .header("X-Oblatec-Net-Cause-Class", sanitizeHeaderValue(root::class.java.simpleName))
                .header("X-Oblatec-Net-Cause-Message", sanitizeHeaderValue(root.message))
                .header("X-Oblatec-Net-Is-Tls", isTls.toString())
                .message("")
                .body(ResponseBody.create(null, "{}"))
                .build()
        }
    }

    fun sanitizeHeaderValue(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        // Line breaks and tabs become spaces, other characters outside printable ASCII are
        // dropped, and the result is capped at 512 chars; for example, "a\r\nb" becomes "a  b".
        val single = value.replace(Regex("[\\r\\n\\t]"), " ")
        val ascii = buildString(single.length) {
            single.forEach { ch -> if (ch in ' '..'~') append(ch) }
        }
        return if (ascii.length > 512) ascii.substring(0, 512) else ascii
    }

    fun describeNetworkError(url: String, t: Throwable): String {
        val isTls = t.causeChain().any { it is javax.net.ssl.SSLException || it is java.security.cert.CertificateException || it is java.security.cert.CertPathValidatorException }
        // The TLS check covers the whole cause chain and runs before the top-level type match, so
        // a wrapped certificate error is reported as TLS.
        val type = if (isTls) "TLS/certificate problem (check device clock, network MITM, or server certificate)" else when (t) {
            is java.net.UnknownHostException -> "DNS lookup failed (no network or host unreachable)"
            is java.net.SocketTimeoutException -> "Network timeout"
            is java.net.SocketException -> "Network socket error"
            is java.io.IOException -> "Network I/O error"
            else -> "Unexpected network error"
        }
        val root = t.rootCauseSafe()
        return "$type while requesting $url: ${root::class.java.simpleName}: ${root.message}"
    }

    /**
     * Cause chain starting at this throwable, ending before the first throwable seen twice.
     */
    private fun Throwable.causeChain(): Sequence<Throwable> {
        val seen = HashSet<Throwable>()
        // takeWhile stops at the first throwable already seen, so a cyclic cause chain ends
        // instead of looping forever.
        return generateSequence(this) { it.cause }.takeWhile { seen.add(it) }
    }
}
