/*
 * Decides whether a TLS peer certificate covers the host a connection was opened to, using the
 * certificate's subject alternative names. verify takes the leaf certificate from the session and
 * hands it to matchesCertificate. That method sends IP literals to an exact comparison against IP
 * entries and every other host to wildcard-aware matching against DNS entries. Both paths read
 * entries through getSubjectAltNames, and a certificate with no entry of the needed type never
 * matches.
 */
package com.jaldavo.sdk.internal

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import io.reactivex.subjects.Subject

/**
 * Hostname verifier backed by the certificate's Subject Alternative Names.
 */
internal object CertificateHostnameVerifier : HostnameVerifier {

    /**
     * IP entries come first, then DNS entries; if the certificate cannot be parsed, that read
     * contributes nothing.
     */
    fun getAllSubjectNames(certificate: X509Certificate): List<String> {
        // Check subject alternative names
        val altNames: MutableList<String> =
            getSubjectAltNames(certificate, ALTNAME_IP).toMutableList()
        altNames += getSubjectAltNames(certificate, ALTNAME_DNS)
        return altNames
    }

    override fun verify(
        host: String,
        session: SSLSession,
    ): Boolean {
        // A host with any non-ASCII character is rejected before the certificate is read.
        if (!host.isAscii()) {
            return false
        }
        return try {
            // Index 0 is the peer's own certificate; an SSLException while reading the chain
            // counts as no match.
            val certificate = session.peerCertificates[0]
            matchesCertificate(host, certificate as X509Certificate)
        } catch (e: SSLException) {
            false
        }
    }

    fun matchesCertificate(
        host: String,
        certificate: X509Certificate,
    ): Boolean {
        return if (host.isIpAddress()) {
            matchesIpAddress(host, certificate)
        } else {
            matchesDnsName(host, certificate)
        }
    }

    private fun matchesIpAddress(
        ipAddress: String,
        certificate: X509Certificate,
    ): Boolean {
        val canonicalIp = ipAddress.canonicalizeHost() // 转换为标准形式
        val ipAltNames = getSubjectAltNames(certificate, ALTNAME_IP)
        if (ipAltNames.isEmpty()) {
            return false
        }
        for (ipAltName in ipAltNames) {
            // Both sides go through canonicalizeHost, so the comparison is made between strings of
            // the same form.
            if (canonicalIp == ipAltName.canonicalizeHost()) {
                return true
            }
        }
        return false
    }

    private fun matchesDnsName(
        hostname: String,
        certificate: X509Certificate,
    ): Boolean {
        val ascii = hostname.normalizeHost()
        val dnsAltNames = getSubjectAltNames(certificate, ALTNAME_DNS)
        if (dnsAltNames.isEmpty()) {
            return false
        }
        for (dnsAltName in dnsAltNames) {
            if (matchesDomainPattern(ascii, dnsAltName)) {
                return true
            }
        }
        return false
    }

    private fun matchesDomainPattern(
        hostname: String,
        pattern: String?,
    ): Boolean {
        // An empty name, a leading dot or a trailing double dot on either side rejects the match
        // outright.
        if (hostname.isNullOrEmpty() ||
            hostname.startsWith(".") ||
            hostname.endsWith("..") ||
            pattern.isNullOrEmpty() ||
            pattern.startsWith(".") ||
            pattern.endsWith("..")
        ) {
            return false
        }

        // Adding a trailing dot to both sides lets "example.com" and "example.com." compare equal;
        // only the pattern is lowercased here, because matchesDnsName already lowercased the host.
        val normalizedHostname = if (!hostname.endsWith(".")) "$hostname." else hostname
        val normalizedPattern = (if (!pattern.endsWith(".")) "$pattern." else pattern).normalizeHost()
        if (!normalizedPattern.contains("*")) { // Not a wildcard pattern
            return normalizedHostname == normalizedPattern
        }

        // Only one wildcard is accepted, and it must be the whole leftmost label, so
        // "f*.example.com" and "*.*.com" both fail.
        if (!normalizedPattern.startsWith("*.") || // 只允许前导通配符
            normalizedPattern.indexOf('*', 1) != -1 // 禁止多个通配符
        ) {
            return false
        }

        if (normalizedHostname.length < normalizedPattern.length) {
            return false
        }

        // A bare "*." would match every single-label host, for example "foo.", so it is refused.
        if ("*." == normalizedPattern) {
            return false
        }

        val suffix = normalizedPattern.substring(1)
        if (!normalizedHostname.endsWith(suffix)) {
            return false
        }

        // The wildcard may cover exactly one label. For "a.example.com." against "*.example.com.",
        // suffixStartIdx is 14 - 13 = 1 and no dot comes before it, so it matches. For
        // "b.a.example.com." it is 3 and there is a dot at index 1, so it fails.
        val suffixStartIdx = normalizedHostname.length - suffix.length
        return if (suffixStartIdx > 0 &&
            normalizedHostname.lastIndexOf('.', suffixStartIdx - 1) != -1
        ) {
            false
        } else {
            true
        }
    }

    private fun String.isAscii(): Boolean {
        // A string counts as ASCII only when its char length equals utf8Size(), so every char must
        // take one unit there.
        return length == utf8Size().toInt()
    }

    private fun getSubjectAltNames(
        certificate: X509Certificate,
        type: Int,
    ): List<String> {
        return try {
            val mutable = mutableListOf<String>()
            // A certificate without the extension returns null here, which becomes an empty list.
            val altNames = certificate.subjectAlternativeNames ?: return emptyList()
            for (altName in altNames) {
                if (altName !is List<*>) {
                    continue
                }
                if (altName.size < 2) {
                    continue
                }
                // Each entry is a list whose first element is the name type and whose second is
                // the value; entries of other types and malformed entries are skipped.
                if (altName[0] != type) {
                    continue
                }
                val s = altName[1] ?: continue
                mutable += s as String
            }
            mutable
        } catch (e: CertificateParsingException) {
            emptyList()
        }
    }

    /**
     * General-name tag for iPAddress entries in X.509 subject alternative names.
     */
    private const val ALTNAME_IP = 7

    private const val ALTNAME_DNS = 2

    private fun String.normalizeHost(): String {
        // Locale.US keeps lowercasing independent of the device locale; non-ASCII names are
        // returned unchanged.
        return if (isAscii()) lowercase(Locale.US) else this
    }
}
