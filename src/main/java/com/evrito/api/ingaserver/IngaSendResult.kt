/*
 * Response type for sendEvents that adds nothing to the BaseResponse it extends.
 */
package com.evrito.api.ingaserver

import app.api.dto.BaseResponse

class IngaSendResult : BaseResponse()
