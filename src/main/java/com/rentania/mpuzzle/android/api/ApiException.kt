package com.rentania.mpuzzle.android.api

import com.jaldavo.sdk.internal.ApiError

/**
 * Falls back to "Unknown error" as the message when error is null.
 */
class ApiException(error: ApiError?) : Exception(error?.toString() ?: "Unknown error"){
}
