/*
 * Common Gson response fields. isSuccess is true only when rc is 0, which is also the value left
 * when rc is absent.
 */
package xsf.auth

import com.google.gson.annotations.SerializedName

open class BaseResponse() {
    @SerializedName("message") var message: String? = null
        private set

    @SerializedName("rc") var status: Int = 0
        private set

    val isSuccess: Boolean
        get() {
            return status == 0
        }
}
