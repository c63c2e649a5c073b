/*
 * Creates an AlreTecComponent from a module instance that holds the dialog's coroutine scope and
 * interstitial info.
 */
package app.alretec.di

interface AlreTecComponentFactory {

    fun createAlreTecComponent(
        module: AlreTecModule
    ): AlreTecComponent
}
