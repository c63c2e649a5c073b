package app.di4

import javax.inject.Scope

/**
 * Scope of the fragment subcomponents: one binding instance per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
