/*
 * Entry point through which an EventBoostersDialog receives its dependencies.
 */
package boost

import app.syvoria.dialog.EventBoostersDialog

interface BoostDialogInjector {
	fun inject(boostDialog: EventBoostersDialog)
}
