/*
 * Builds a NoAdsPackComponent from a NoAdsPackModule supplied by the caller.
 */
package ads.injection

interface NoAdsPackComponentFactory {
    fun createNoAdsPackComponent(module: NoAdsPackModule): NoAdsPackComponent
}
