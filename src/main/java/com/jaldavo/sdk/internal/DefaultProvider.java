/*
 * Keeps one DefaultProviderImpl, which is created on the first getInstance call and reused after
 * that.
 */
package com.jaldavo.sdk.internal;

public abstract class DefaultProvider {

	private static DefaultProvider instance;
	
	public static DefaultProvider getInstance() {
		if (instance == null)
			instance = new DefaultProviderImpl();
		return instance;
	}
	
}
