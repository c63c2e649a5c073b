/*
 * Factory contract that builds a FocusPresenterInjector from a caller-supplied
 * FocusPresenterModule.
 */
package app.di4

import di.focus.FocusPresenterInjector
import di.focus.FocusPresenterModule

interface FocusComponentFactory
{
	fun createFocusComponent(module: FocusPresenterModule): FocusPresenterInjector
}
