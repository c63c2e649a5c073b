package com.xi.ad.utils.gdpr.exception;

/**
 * Sibling of VendorConsentCreateException; a VendorConsentException handler catches both, and
 * neither needs declaring since GdprException is unchecked.
 */
public class VendorConsentParseException extends VendorConsentException {

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 * @param throwable
	 *            the cause of this exception.
	 */
	public VendorConsentParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public VendorConsentParseException(String detailMessage) {
		super(detailMessage);
	}
}
