package com.xi.ad.utils.gdpr.exception;

/**
 * Base {@link GdprException}
 *
 */
public class GdprException extends RuntimeException {

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param throwable
	 *            the cause of this exception.
	 */
	public GdprException(String detailMessage, Throwable throwable) {
		// Unchecked root of the GDPR consent exceptions, so no throws clause is needed; the cause
		// is kept for the stack trace.
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public GdprException(String detailMessage) {
		super(detailMessage);
	}
}
