/*
 * Receives load, error and click notifications from a web client that renders an ad.
 */
package io.oblatec.internal.banner

interface AdWebListener {
    fun onLoaded()

    fun onError(
        errorCode: Int,
        description: String,
        failingUrl: String
    )

    fun onAdClicked(url: String)

    fun onClick()
}
