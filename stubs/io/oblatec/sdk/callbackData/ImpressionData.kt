// Stand-in for the Oblatec audio-ad SDK's impression data (io.oblatec.sdk.callbackData; not served).
package io.oblatec.sdk.callbackData

data class ImpressionData(val placementID: String, val payableAmount: Float, val country: String)
