package com.rentania.domain.yearreview

import com.jaldavo.sdk.internal.ApiError

/**
 * The error is embedded through its string form, so a null error appears as "null" in the message.
 */
class YearReviewServerException(message: String, private val error: ApiError?) :
        Exception("$message: $error")
