/*
 * Outcome of a download URL request: success flag, optional URL and optional error.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.api.dto.ErrorResponse

class PackageUrlResult(
    val isSuccess: Boolean,
    val url: String?,
    val error: ErrorResponse?,
)
