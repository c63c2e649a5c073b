package adblockresponse

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

/**
 * Reply to "in.get_ad_block_status": whether an ad blocker is active on the device.
 */
class WelriToResponse : BaseResponse() {
    /**
     * Gson sets this from the "active" key. It stays false when the key is absent.
     */
    @SerializedName("active")
    private var active = false

    val isActive: Boolean
        get() = active
}
