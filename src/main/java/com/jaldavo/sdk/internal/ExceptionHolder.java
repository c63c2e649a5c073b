/*
 * Adds to BaseEntity one settable Exception, which stays null until setException is called.
 */
package com.jaldavo.sdk.internal;

public class ExceptionHolder extends BaseEntity {
	private Exception exception;

	public Exception getException() {
		return this.exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
