/*
 * Builds, from a BoostModule, the injector that fills an EventBoostersDialog.
 */
package boost

interface BoostComponentFactory {
	fun createSyvoRiaComponent(module: BoostModule): BoostDialogInjector
}
