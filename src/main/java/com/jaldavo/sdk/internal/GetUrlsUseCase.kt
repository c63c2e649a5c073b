/*
 * Declares a parameterless request whose only content is the "in.get_urls" name given to
 * BaseRequest.
 */
package com.jaldavo.sdk.internal

import app.renralor.BaseRequest

class GetUrlsUseCase() : BaseRequest("in.get_urls")
