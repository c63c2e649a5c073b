package com.jaldavo.sdk.internal

internal class DelegateFactory {

	/**
	 * Always returns a fresh NoOpHandler, so the delegate never acts.
	 */
	fun createDelegate(): TalreTixManager = NoOpHandler()
}
