/*
 * Unchecked root exception carrying a message, so callers need not declare it.
 */
package com.xi.utils.gdpr.exception;

public class GdprException extends RuntimeException {
	public GdprException(String message) { super(message); }
}
