// Stand-in for the Oblatec audio-ad SDK's initialisation listener (io.oblatec.sdk.common; not served).
package io.oblatec.sdk.common

interface SdkInitializationListener {
    fun onInitializationSucceed()
    fun onInitializationFailed(errorCode: Int, errorMessage: String)
}
