package com.jaldavo.sdk.internal

/**
 * Request of type [RequestType2.GET_AGREEMENTS].
 */
internal class GetAgreementsRequest : CommandWrapper(RequestType2.GET_AGREEMENTS)
