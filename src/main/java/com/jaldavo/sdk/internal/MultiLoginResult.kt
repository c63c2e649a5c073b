/*
 * Login outcome: nullable identifiers and registration time, plus logged-in networks.
 */
package com.jaldavo.sdk.internal

import api.LoginNetwork

data class MultiLoginResult(
    val puzzlesMarketId: String?,
    val xid: String?,
    val registrationTime: Long?,
    val loggedInNetworks: List<LoginNetwork>
)
