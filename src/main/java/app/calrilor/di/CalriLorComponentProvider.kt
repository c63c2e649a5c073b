package app.calrilor.di

import calrilor.CalriLorComponent

/**
 * Implemented by the application. The CalriLor dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface CalriLorComponentProvider {
    fun createCalriLorComponent(module: CalriLorDependencies): CalriLorComponent
}
