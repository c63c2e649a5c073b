package com.jaldavo.sdk.internal

/**
 * Declares no fields of its own; only the type string "in.get_urls" sets it apart.
 */
class GetUrlsUseCase() : TypedPayload("in.get_urls")
