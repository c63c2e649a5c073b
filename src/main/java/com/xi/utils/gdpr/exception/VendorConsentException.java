/*
 * Catching this type also catches the create and parse subclasses below.
 */
package com.xi.utils.gdpr.exception;

public class VendorConsentException extends GdprException {
	public VendorConsentException(String message) { super(message); }
}
