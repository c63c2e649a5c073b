/*
 * Stores a scope, a message, and an optional target and analytics event, then joins them with a
 * focus manager and analytics manager given at call time. The result is a FocusMessagePresenter
 * returned as a FocusAction.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.focus.FocusManager
import app.focus.FocusTarget

internal class FocusActionFactory(
	private val coroutineScope: CoroutineScope,
	private val message: String,
	private val focusTarget: FocusTarget?,
	private val analyticsEvent: AnalyticsEvent?,
) {
	/**
	 * Each call builds a new presenter, so several calls with different managers share the same
	 * stored scope and message.
	 */
	fun createFocusAction(
		focusManager: FocusManager,
		evritoAnalyticsManager: AnalyticsManager,
	): FocusAction = FocusMessagePresenter(
		coroutineScope = coroutineScope,
		message = message,
		focusTarget = focusTarget,
		analyticsEvent = analyticsEvent,
		focusManager = focusManager,
		evritoAnalyticsManager = evritoAnalyticsManager,
	)
}
