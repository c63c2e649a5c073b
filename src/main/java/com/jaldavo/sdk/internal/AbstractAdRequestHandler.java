/*
 * Abstract base that binds RequestHandlerBase to ad request payload and result types.
 */
package com.jaldavo.sdk.internal;

public abstract class AbstractAdRequestHandler extends RequestHandlerBase<AdRequestPayload, AdRequestResult> {
}
