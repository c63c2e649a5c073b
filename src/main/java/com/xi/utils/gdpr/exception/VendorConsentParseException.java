/*
 * Parse failure with a null message; its protected constructor limits creation to subclasses and
 * this package.
 */
package com.xi.utils.gdpr.exception;

public class VendorConsentParseException extends VendorConsentException {
	protected VendorConsentParseException() {
		super(null);
	}
}
