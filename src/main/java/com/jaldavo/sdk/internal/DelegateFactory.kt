/*
 * Supplies a TalreTixManager, returning a new NoOpHandler on each createDelegate call.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.talretix.domain.TalreTixManager

internal class DelegateFactory {

	fun createDelegate(): TalreTixManager = NoOpHandler()
}
