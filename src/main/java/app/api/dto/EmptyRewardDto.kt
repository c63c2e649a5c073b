/*
 * Another BaseResponse subclass that declares no fields of its own.
 */
package app.api.dto

class EmptyRewardDto: BaseResponse()
