/*
 * Holds one static hook method whose body does nothing.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHooks {
	public static void onEmpty() {}
}
