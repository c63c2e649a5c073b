/*
 * Server failure exception whose message is the given text followed by the error response.
 */
package com.evrito.feature.dailybonus.domain

import app.api.dto.ErrorResponse

class DailyBonusServerException(
    message: String,
    private val error: ErrorResponse?
) : Exception("$message: $error")
