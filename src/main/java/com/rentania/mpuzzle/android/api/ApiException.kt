/*
 * Exception whose message is the error response's text, or a fixed fallback when null.
 */
package com.rentania.mpuzzle.android.api

import app.api.dto.ErrorResponse

class ApiException(error: ErrorResponse?) : Exception(error?.toString() ?: "Unknown error"){
}
