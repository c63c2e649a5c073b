/*
 * Supplies dependencies to an ad loader dialog through inject.
 */
package app.adloader

import rewardedads.AdLoaderDialog

interface AdLoaderInjector {
    fun inject(fragment: AdLoaderDialog)
}
