package crashreport.api

/**
 * response object consist submit crash reports server answer
 */
data class SubmitCrashReportsResponse(
	val httpCode: Int,
	val isSuccessFull: Boolean,
	val response: SubmitCrashReportsBody?
)
