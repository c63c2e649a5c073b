package app.renralor

import com.google.gson.annotations.SerializedName

/**
 * Body of an xsf "event" call; the server picks the operation by "type".
 */
open class BaseRequest(
    @SerializedName("type")
    val type: String
)
