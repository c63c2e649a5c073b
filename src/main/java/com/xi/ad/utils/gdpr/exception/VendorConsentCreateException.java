package com.xi.ad.utils.gdpr.exception;

/**
 * Unchecked through GdprException; a handler for VendorConsentException or GdprException also
 * catches it, alongside VendorConsentParseException.
 */
public class VendorConsentCreateException extends VendorConsentException {

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param throwable
	 *            the cause of this exception.
	 */
	public VendorConsentCreateException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public VendorConsentCreateException(String detailMessage) {
		super(detailMessage);
	}
}
