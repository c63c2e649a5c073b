/*
 * Declares a factory that builds an AppComponent from a supplied AppModule.
 */
package app.di

import app.di5.AppComponent
import app.di5.AppModule

interface MainActivityComponentFactory {
    fun createMainActivityComponent(module: AppModule): AppComponent
}
