/*
 * Unchecked consent-creation failure, catchable as VendorConsentException or GdprException.
 */
package com.xi.utils.gdpr.exception;

public class VendorConsentCreateException extends VendorConsentException {
	public VendorConsentCreateException(String message) {
		super(message);
	}
}
