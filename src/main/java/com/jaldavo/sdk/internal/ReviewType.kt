/*
 * Distinguishes reviews sent to an external store from in-app reviews.
 */
package com.jaldavo.sdk.internal

enum class ReviewType {
    EXTERNAL_STORE, IN_APP_REVIEW
}
