/*
 * Declares injection of dependencies into a VelnoNixDialog through inject.
 */
package ads.injection

import velnonix.VelnoNixDialog

interface NoAdsPackComponent {
    fun inject(service: VelnoNixDialog)
}
