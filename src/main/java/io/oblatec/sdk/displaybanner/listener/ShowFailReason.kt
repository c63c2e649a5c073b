/*
 * Reasons passed to onShowFailed; UnknownError is its default.
 */
package io.oblatec.sdk.displaybanner.listener

enum class ShowFailReason {
    InternetConnectionOff,
    AdNotReady,
    AdExpired,

    SdkPausedState,
    UnknownError
}
