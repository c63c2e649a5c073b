/*
 * Builds a CouponRequestProcessor by passing an ImageLoader3, an EventListener and an optional
 * Logger to CouponRequestProcessorImpl.
 */
package com.jaldavo.sdk.internal

internal fun ImageLoader(
    imageLoader: ImageLoader3,
    systemCallbacks: EventListener,
    logger: Logger?
): CouponRequestProcessor {
    return CouponRequestProcessorImpl(imageLoader, systemCallbacks, logger)
}
