/*
 * Outcome of logging in across networks, where the identifiers and registration time may be null.
 */
package com.evrito.api.loginserver

import api.LoginNetwork

data class MultiLoginResult(
    val puzzlesMarketId: String?,
    val xid: String?,
    val registrationTime: Long?,
    val loggedInNetworks: List<LoginNetwork>
)
