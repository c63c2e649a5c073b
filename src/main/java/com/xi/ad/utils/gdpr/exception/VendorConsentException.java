package com.xi.ad.utils.gdpr.exception;

/**
 * Shared parent of the create and parse exceptions, so one catch handles both; unchecked because
 * GdprException extends RuntimeException.
 */
public class VendorConsentException extends GdprException {

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param throwable
	 *            the cause of this exception.
	 */
	public VendorConsentException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public VendorConsentException(String detailMessage) {
		super(detailMessage);
	}
}
