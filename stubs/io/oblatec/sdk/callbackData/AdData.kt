// Stand-in for the Oblatec audio-ad SDK's ad data (io.oblatec.sdk.callbackData; not served).
package io.oblatec.sdk.callbackData

data class AdData(val ecpm: Double)
