/*
 * Wraps a SocketAdapterFactory and creates the real adapter only on first use with a matching
 * socket. After that it caches the adapter and reuses it for every later socket.
 */
package com.jaldavo.sdk.internal

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

internal class LazySocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    @Synchronized
    private fun getOrCreateDelegate(sslSocket: SSLSocket): SocketAdapter? {
        delegate?.let { return it }

        // A socket that does not match leaves delegate null, so the caller skips the call and the
        // next socket tries matching again.
        if (socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * Reports support without any condition; matching is checked separately through matchesSocket.
     */
    override val isSupported: Boolean
        get() = true

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getOrCreateDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return getOrCreateDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    interface SocketAdapterFactory {
        fun create(sslSocket: SSLSocket): SocketAdapter
        fun matchesSocket(sslSocket: SSLSocket): Boolean
    }
}
