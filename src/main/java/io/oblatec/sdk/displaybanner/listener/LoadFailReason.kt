/*
 * Reasons passed to onLoadFailed; UnknownError is its default.
 */
package io.oblatec.sdk.displaybanner.listener

enum class LoadFailReason {
    NoAvailableAd,
    AdAlreadyLoaded,
    LoadAlreadyInProgress,
    InternalError,
    InternetConnectionOff,
    AuthenticationError,
    UnknownError
}
