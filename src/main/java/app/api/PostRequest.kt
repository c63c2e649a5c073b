/*
 * Builds the form parameters for one API POST. They hold fixed platform, app and API fields, the
 * version and the secret version, then the data payload with an MD5 signature over data, token and
 * secret value. Call addData after construction; it returns the same instance, so postParams can
 * be read in a chain.
 */
package app.api

import api2.TokenUtils

class PostRequest(
    versionCode: Int,
    secretKey: String,
    val secretKeyVal: String
) {
    val postParams = HashMap<String, Any>()

    init {
        postParams[PARAM_PLATFORM] = "android"
        postParams[PARAM_APP] = "puzzles"
        postParams[PARAM_VER] = versionCode.toString()
        postParams[PARAM_API] = "1.0"
        postParams[PARAM_SECRET_VER] = secretKey
        postParams[PARAM_TOKEN] = ""
        postParams[PARAM_MD5] = ""
    }

    fun addData(data: String): PostRequest {
        postParams[PARAM_DATA] = data
        // The token is read from the map, so any value placed in postParams before addData is
        // covered by the signature.
        val token = postParams[PARAM_TOKEN] as String
        postParams[PARAM_MD5] = TokenUtils.genMd5Key(data, token, secretKeyVal)
        return this
    }

    companion object {
        private const val PARAM_PLATFORM = "platform"
        private const val PARAM_APP = "app"
        private const val PARAM_VER = "ver"
        private const val PARAM_API = "api"
        private const val PARAM_SECRET_VER = "secret_ver"
        private const val PARAM_TOKEN = "token"
        private const val PARAM_MD5 = "md5"
        private const val PARAM_DATA = "data"
    }
}
