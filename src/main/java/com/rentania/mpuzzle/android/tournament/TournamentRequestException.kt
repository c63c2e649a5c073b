/*
 * Carries the failed BaseResponse and folds its status and message into the exception text.
 */
package com.rentania.mpuzzle.android.tournament

import xsf.auth.BaseResponse

class TournamentRequestException(
    message: String,
    val response: BaseResponse
) : TournamentException(
    "$message. Response code: ${response.status}. Message: ${response.message}."
)
