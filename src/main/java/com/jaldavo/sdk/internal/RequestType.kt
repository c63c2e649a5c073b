/*
 * Two request kinds, REQUEST_DELETE_PACKAGE_OR_PUZZLES and REQUEST_DOWNLOAD_TIMEOUT, with ordinals
 * 0 and 1 in that order.
 */
package com.jaldavo.sdk.internal

enum class RequestType {
    REQUEST_DELETE_PACKAGE_OR_PUZZLES,
    REQUEST_DOWNLOAD_TIMEOUT,
}
