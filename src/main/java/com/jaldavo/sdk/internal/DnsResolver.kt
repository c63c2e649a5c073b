/*
 * Resolves a host name to its addresses; the companion supplies a default resolver built on
 * InetAddress.getAllByName.
 */
package com.jaldavo.sdk.internal

import java.net.InetAddress
import java.net.UnknownHostException

internal interface DnsResolver {
    @kotlin.jvm.Throws(UnknownHostException::class)
    fun lookup(hostname: String): List<InetAddress>

    companion object DnsResolverHolder {
        @JvmField
        val systemResolver: DnsResolver = SystemDnsResolver()

        private class SystemDnsResolver : DnsResolver {
            override fun lookup(hostname: String): List<InetAddress> {
                return try {
                    InetAddress.getAllByName(hostname).asList()
                } catch (npe: NullPointerException) {
                    // A NullPointerException from the platform lookup is rethrown as
                    // UnknownHostException with the original as its cause, so callers handle only
                    // one exception type.
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(npe) }
                }
            }
        }
    }
}
