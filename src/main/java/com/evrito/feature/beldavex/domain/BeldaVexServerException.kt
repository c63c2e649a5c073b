/*
 * The message is the text, a colon and the error response, which is printed even when null.
 */
package com.evrito.feature.beldavex.domain

import app.api.dto.ErrorResponse

class BeldaVexServerException(
    message: String,
    error: ErrorResponse?
) : Exception("$message: $error")
