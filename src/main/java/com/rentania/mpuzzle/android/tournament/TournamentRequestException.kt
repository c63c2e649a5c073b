package com.rentania.mpuzzle.android.tournament

import com.jaldavo.sdk.internal.ApiResponse3

/**
 * Builds e.g. "Fetch failed. Response code: 404. Message: X." from the response.
 */
class TournamentRequestException(
    message: String,
    val response: ApiResponse3
) : TournamentException(
    "$message. Response code: ${response.code}. Message: ${response.message}."
)
