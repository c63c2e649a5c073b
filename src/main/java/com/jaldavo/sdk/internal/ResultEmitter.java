/*
 * Extends ResultCallback with an error-handler setter and a per-throwable retry decision.
 */
package com.jaldavo.sdk.internal;

public interface ResultEmitter<T> extends ResultCallback<T> {
	void setErrorHandler(ErrorHandler errorHandler);
	
	boolean shouldRetry(Throwable throwable);
}
