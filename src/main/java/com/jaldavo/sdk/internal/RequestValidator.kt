/*
 * Rejects any ImageRequest2 that sets a target or a lifecycle, with require throwing
 * IllegalArgumentException carrying the matching message.
 */
package com.jaldavo.sdk.internal

internal object RequestValidator {

    fun validate(request: ImageRequest2) {
        require(request.target == null) { "request.target must be null." }
        require(request.lifecycle == null) { "request.lifecycle must be null." }
    }
}
