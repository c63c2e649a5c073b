package app.network.dto

import app.api.dto.BaseResponse

/**
 * Reply to sharing a single puzzle; only success or error is reported.
 */
class ShareImage : BaseResponse()
