/*
 * Internal factory contract that builds an ExitGameComponent from a caller-supplied ExitGameModule
 * instance.
 */
package app.di4

internal interface ExitGameComponentFactory
{
	fun createExitGameComponent(module: ExitGameModule): ExitGameComponent
}
