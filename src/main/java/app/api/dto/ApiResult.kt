package app.api.dto

/**
 * Reply to the rate-it feedback; only success or error is reported.
 */
class ApiResult : BaseResponse()
