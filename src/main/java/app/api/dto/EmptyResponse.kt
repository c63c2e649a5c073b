/*
 * Response type adding no fields of its own to BaseResponse.
 */
package app.api.dto

class EmptyResponse: BaseResponse()
