// Stand-in for the Oblatec audio-ad SDK's entry point (io.oblatec.sdk; not served): initialisation
// reports success at once; nothing goes to a network.
package io.oblatec.sdk

import android.content.Context
import io.oblatec.sdk.common.SdkInitializationListener

object OblatecSDK {
    private val listeners = mutableListOf<SdkInitializationListener>()
    private var initialized = false

    @JvmStatic
    fun addOnInitializationListener(listener: SdkInitializationListener) {
        listeners.add(listener)
        if (initialized) listener.onInitializationSucceed()
    }

    @JvmStatic
    fun initialize(context: Context, appKey: String) {
        initialized = true
        listeners.toList().forEach { it.onInitializationSucceed() }
    }

    @JvmStatic
    fun onPause() {}

    @JvmStatic
    fun onResume() {}
}
