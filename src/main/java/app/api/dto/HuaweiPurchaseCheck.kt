package app.api.dto

/**
 * Reply to checking a Huawei purchase request; only success or error is reported.
 */
class HuaweiPurchaseCheck : BaseResponse()
