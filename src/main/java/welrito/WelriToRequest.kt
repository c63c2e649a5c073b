/*
 * Request that carries device info, which Gson serializes under the key device_info.
 */
package welrito

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

class WelriToRequest(
    @SerializedName("device_info")
    val deviceInfo: Map<String, Any>
) : BaseRequest("in.get_ad_block_status")
