/*
 * Reply holding a single is_sandbox flag, declared as a plain class, so it gets no generated
 * equals.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class SandboxStatus(
    @SerializedName("is_sandbox") val isSandbox: Boolean
) : BaseResponse()
