// Stand-in for the EvtaVio audio-ad SDK's plugin (com.evtavio.sdk.EvtavioPlugin; not served):
// initialisation reports success to the registered callbacks, a played ad reports started and
// finished at once; nothing is played, drawn or sent to a network.
package com.evtavio.sdk

import android.content.Context
import com.evtavio.sdk.data.callbacks.AdEcpm
import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.enums.InitializationStatus
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.interfaces.managers.IEvtavioCallback

class EvtavioPlugin private constructor(private val initialized: Boolean) {
    private val callbacks = mutableListOf<IEvtavioCallback>()

    companion object {
        @Volatile
        private var instance: EvtavioPlugin? = null

        fun initialize(
            context: Context,
            evtavioAppId: String,
            testMode: Boolean = false,
            evtavioConfig: EvtavioConfig? = null
        ): EvtavioPlugin = instance ?: EvtavioPlugin(true).also { instance = it }

        fun getInstance(): EvtavioPlugin = instance ?: EvtavioPlugin(false)
    }

    fun setCallbacks(observer: IEvtavioCallback) {
        callbacks.add(observer)
        observer.onSDKInitialized(if (initialized) InitializationStatus.SUCCESS else InitializationStatus.FAILED)
    }

    fun removeCallbacks(observer: IEvtavioCallback) {
        callbacks.remove(observer)
    }

    fun getAdEcpm(adUnitId: String): AdEcpm = AdEcpm(0f, "USD")

    fun <T : AdConfiguration> playAd(configuration: T, adUnitId: String, moment: Any? = null) {
        callbacks.toList().forEach { it.onAdPlaybackStatusChanged(null, AdPlaybackStatus.STARTED) }
        callbacks.toList().forEach { it.onAdPlaybackStatusChanged(null, AdPlaybackStatus.FINISHED) }
    }

    fun stopAd() {}

    fun pauseLifeCycle() {}

    fun resumeLifeCycle() {}

    fun release() {
        callbacks.clear()
        if (instance === this) instance = null
    }
}
