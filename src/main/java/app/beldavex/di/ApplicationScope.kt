package app.beldavex.di

import javax.inject.Scope

/**
 * Scope of the season-pass (BeldaVex) component: one instance of a scoped binding per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
