package com.evrito.feature.sollavex.domain

import com.jaldavo.sdk.internal.ApiError

/**
 * The message reads "message: error"; error stays public so callers can inspect it.
 */
class SollaVexServerException(
    message: String,
    val error: ApiError?
) : Exception("$message: $error")
