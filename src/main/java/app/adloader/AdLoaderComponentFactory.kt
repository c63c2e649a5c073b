/*
 * Builds an ad loader injector from a given ad loader module.
 */
package app.adloader

interface AdLoaderComponentFactory {
    fun createAdLoaderComponent(module: AdLoaderModule): AdLoaderInjector
}
