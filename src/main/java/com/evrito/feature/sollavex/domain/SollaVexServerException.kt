/*
 * Server failure exception that exposes its error response and appends it to the message.
 */
package com.evrito.feature.sollavex.domain

import app.api.dto.ErrorResponse

class SollaVexServerException(
    message: String,
    val error: ErrorResponse?
) : Exception("$message: $error")
