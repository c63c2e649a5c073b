package app.network.dto

import app.api.dto.BaseResponse

/**
 * Reply to sharing a pack picture; only success or error is reported.
 */
class SharePicture : BaseResponse()
