/*
 * Declares the callbacks reported while a connection is set up and used: proxy selection, DNS
 * lookup, connect start, success and failure, secure handshake, acquire, release, idle and close,
 * route selection and failure, and call end. It also exposes queries for the current socket,
 * cancellation, the acquired connection and whether more routes remain.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.Socket

interface ConnectionEventListener {

  fun getSocket(): Socket?
  fun isCanceled(): Boolean

  fun proxySelectStart(url: CJ1)
  fun proxySelected(url: CJ1, proxies: List<Proxy>)
  fun dnsLookupStart(socketHost: String)
  fun dnsLookupEnd(socketHost: String, result: List<InetAddress>)
  fun connectStart(connectPlan: pc0)
  fun plannedConnect(connectPlan: pc0)
  fun connectionConnected(connection: qc0, route: OP3)
  fun secureConnected(handshake: cE1?)
  fun connectFailed(route: OP3, protocol: rl3?, exception: IOException)
  fun connectionStart(route: OP3, protocol: rl3?)
  fun connectionFailed(connection: FailedRoute)
  fun connectionClosed(connection: FailedRoute)
  fun connectionIdle(connection: qc0)
  fun connectionRelease(connection: qc0)
  fun connectionAcquired(connection: FailedRoute)
  fun noNewRoutes()
  fun routeFailed(route: OP3)
  fun acquiredConnection(): FailedRoute?
  fun hasMoreRoutes(): Boolean
  fun connectionReleased(connection: FailedRoute)
  fun routeSelected(route: OP3)
  fun callEnd(connection: FailedRoute)
}
