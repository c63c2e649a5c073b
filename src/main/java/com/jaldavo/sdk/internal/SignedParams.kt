/*
 * Builds a request parameter map with fixed platform, app and version fields. setData stores the
 * payload and replaces md5 with a signature from TokenUtils over the data, the token and the
 * secret.
 */
package com.jaldavo.sdk.internal

class SignedParams(versionCode: Int, secretKey: String, secretKeyVal: String) {
    private val secret: String = secretKeyVal

    val params: java.util.HashMap<String, Any> = HashMap()

    init {
        params["platform"] = "android"
        params["app"] = "puzzles"
        params["ver"] = versionCode.toString()
        params["api"] = "1.0"
        params["secret_ver"] = secretKey
        params["token"] = ""
        params["md5"] = ""
    }

    fun setData(data: String): SignedParams {
        params["data"] = data
        // md5 is recomputed on every setData call, so the signature always matches the most recent
        // data.
        params["md5"] = TokenUtils.instance.sign(
            data,
            params["token"] as String,
            secret
        )
        return this
    }

    companion object {}
}
