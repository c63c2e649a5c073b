/*
 * Two priority levels, declared in order: HIGH, then LOW.
 */
package com.jaldavo.sdk.internal;

public enum Priority {
	HIGH, LOW
}
