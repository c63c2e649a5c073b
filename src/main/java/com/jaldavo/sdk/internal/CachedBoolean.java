/*
 * Holds two shared immutable boolean instances; the private constructor makes TRUE and FALSE the
 * only ones.
 */
package com.jaldavo.sdk.internal;

public final class CachedBoolean implements MarkerInterface2 {
	public static final CachedBoolean TRUE = new CachedBoolean(true);
	public static final CachedBoolean FALSE = new CachedBoolean(false);

	public final boolean value;

	private CachedBoolean(final boolean val) {
		this.value = val;
	}
}
