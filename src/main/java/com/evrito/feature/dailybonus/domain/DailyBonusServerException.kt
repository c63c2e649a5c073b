package com.evrito.feature.dailybonus.domain

import com.jaldavo.sdk.internal.ApiError

/**
 * The message embeds the error's text form; a null error appears as "null".
 */
class DailyBonusServerException(
    message: String,
    private val error: ApiError?
) : Exception("$message: $error")
