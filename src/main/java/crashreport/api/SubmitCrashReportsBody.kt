package crashreport.api

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

/**
 * body object represents server response
 */
data class SubmitCrashReportsBody(
	@SerializedName("report_link") val reportLink: String?
): BaseResponse()
