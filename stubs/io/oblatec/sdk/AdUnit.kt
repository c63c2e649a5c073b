// Stand-in for the Oblatec audio-ad SDK's ad-unit reasons (io.oblatec.sdk; not served).
package io.oblatec.sdk

object AdUnit {
    enum class CloseReason { UserClose, AdRemovedByDev, AdExpired, AndroidActivityChanged, ActivityDestroyed, Other }

    enum class ErrorShowReason {
        NoInternetConnection, AnotherAdPlaying, AnotherAdSuspended, CurrentAdPlaying, NoAd,
        SdkNotInitialized, GeneralError, ExternalAudioSessionPlaying, SdkPausedState, RectTransformBlocked
    }

    enum class StateChangeReason { Other }
}
