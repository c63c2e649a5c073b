/*
 * Exception raised when a declared content length differs from the actual file length.
 */
package com.rentania.exceptions

import java.io.IOException

class ContentLengthException(
    contentLength: Long,
    fileLength: Long
) : IOException("Content length not equals file length: content length = $contentLength, file length = $fileLength")
