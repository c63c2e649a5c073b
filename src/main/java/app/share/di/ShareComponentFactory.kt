/*
 * Factory contract that builds a ShareComponent from a supplied ShareModule.
 */
package app.share.di

interface ShareComponentFactory {
    fun createShareComponent(module: ShareModule): ShareComponent
}
