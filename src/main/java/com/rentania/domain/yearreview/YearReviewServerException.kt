/*
 * Wraps a failed year-review server call, appending the optional error body to the message.
 */
package com.rentania.domain.yearreview

import app.api.dto.ErrorResponse

class YearReviewServerException(message: String, private val error: ErrorResponse?) :
        Exception("$message: $error")
