package com.jaldavo.sdk.internal

import java.net.Inet6Address
import java.net.InetAddress

/**
 * Network address sorting utilities.
 */
internal object AddressUtils {

    /**
     * Reorders addresses to prefer IPv6 addresses over IPv4.
     *
     * Separates addresses into IPv6 and IPv4 groups, preserving order within
     * each group, with IPv6 addresses listed first.
     *
     * @param addresses The list of addresses to reorder
     * @return A new list with IPv6 addresses first, then IPv4 addresses, or the
     * given list if it has fewer than two entries or only one kind of address
     */
    fun prioritizeIpv6(addresses: List<InetAddress>): List<InetAddress> {
        if (addresses.size < 2) return addresses

        // partition keeps each address's original relative order inside its group.
        val (ipv6List, ipv4List) = addresses.partition { it is Inet6Address }

        // With only one kind present, the input list itself is returned rather than a copy.
        if (ipv6List.isEmpty() || ipv4List.isEmpty()) {
            return addresses
        }

        return ipv6List + ipv4List
    }
}
