/*
 * Builds the list of native ad renderers for native banners by appending five network-specific
 * renderers to the ones the common factory returns. Each private create method builds a view
 * binder that maps the shared view ids (title, text, icon, main image, call to action) onto a
 * layout resource. It takes that layout from nativeAdRendererLayoutId using the requested size and
 * orientation, then wraps the binder in that network's renderer. nativeAdRendererLayoutId picks
 * per-network layouts for a few renderer classes, defers to the parent for
 * GooglePlayServicesAdRenderer, and gives every other class a generic layout. renders is the entry
 * point and calls the create methods.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.FacebookAdRendererEvrito
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.MintegralAdRenderer
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MyTargetAdRenderer
import com.mopub.nativeads.PangleAdRenderer
import com.mopub.nativeads.PangleAdViewBinder
import com.mopub.nativeads.ViewBinder
import com.mopub.nativeads.YandexNativeAdRenderer
import com.mopub.nativeads.YandexViewBinder
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation

import timber.log.Timber

class NativeBannerRendersFactoryMarket: NativeBannerRendersFactoryCommon() {

    /**
     * This is the only renderer that receives the click settings. The renderer gets
     * numberOfAllowedClicks and clickableAreaFactor, and the binder maps the clickable_area view.
     * It binds an ad choices container where the other binders use a privacy icon or nothing.
     */
    private fun createFacebookNativeAdRenderer(
        size: MoPubView.MoPubAdSize,
        orientation: BannerOrientation,
        bannerSettings: BannerClickSettings
    ): FacebookAdRendererEvrito {
        Timber.d("create FacebookNativeAdRenderer numberOfAllowedClicks: ${bannerSettings.numberOfAllowedClicks} " +
                "clickableAreaFactor: ${bannerSettings.clickableAreaFactor}")
        // The layout is looked up under FacebookAdRenderer rather than FacebookAdRendererEvrito, so
        // the Facebook-specific branch in nativeAdRendererLayoutId is the one chosen.
        val viewBinder: FacebookAdRendererEvrito.FacebookViewBinderEvrito =
            FacebookAdRendererEvrito.FacebookViewBinderEvrito.Builder(
                nativeAdRendererLayoutId(FacebookAdRenderer::class.java, size, orientation))
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .adIconViewId(R.id.native_icon_image)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .callToActionId(R.id.native_cta)
                .clickableAreaFactorId(R.id.clickable_area)
                .build()
        return FacebookAdRendererEvrito(viewBinder, bannerSettings.numberOfAllowedClicks,
            bannerSettings.clickableAreaFactor)
    }

    /**
     * MintegralAdRenderer has no branch of its own in nativeAdRendererLayoutId, so it gets the
     * generic native_h/v_banner layouts. Its binder maps no privacy or ad choices view.
     */
    private fun createMintegralAdRenderer(size: MoPubView.MoPubAdSize,
                                          orientation: BannerOrientation): MintegralAdRenderer {
        val viewBinder = MintegralAdRenderer.ViewBinder.Builder(
            nativeAdRendererLayoutId(MintegralAdRenderer::class.java, size, orientation))
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .callToActionId(R.id.native_cta)
            .build()
        return MintegralAdRenderer(viewBinder)
    }

    private fun createMyTargetAdRenderer(size: MoPubView.MoPubAdSize,
                                         orientation: BannerOrientation): MyTargetAdRenderer {
        // This uses the generic ViewBinder, and MyTargetAdRenderer falls to the generic layout
        // branch. The privacy icon id it binds must therefore exist in the generic layouts.
        val viewBinder: ViewBinder = ViewBinder.Builder(nativeAdRendererLayoutId(MyTargetAdRenderer::class.java, size, orientation))
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return MyTargetAdRenderer(viewBinder)
    }

    private fun createPangleAdRenderer(size: MoPubView.MoPubAdSize,
                                       orientation: BannerOrientation): PangleAdRenderer {
        // The builder method names are spelled as the Pangle binder defines them. The main image
        // view id is passed as the media view.
        val viewBinder = PangleAdViewBinder.Builder(
            nativeAdRendererLayoutId(PangleAdRenderer::class.java, size, orientation))
            .titleId(R.id.native_title)
            .decriptionTextId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mediaViewIdId(R.id.native_main_image)
            .callToActionId(R.id.native_cta)
            .build()
        return PangleAdRenderer(viewBinder)
    }

    private fun createYandexAdRenderer(size: MoPubView.MoPubAdSize,
                                       orientation: BannerOrientation): YandexNativeAdRenderer {
        // The sponsored, warning and age ids are bound only here. They need to exist only in the
        // native_yandex layouts that the Yandex branch below returns.
        val viewBinder = YandexViewBinder.Builder(nativeAdRendererLayoutId(YandexNativeAdRenderer::class.java, size, orientation))
            .setTitleId(R.id.native_title)
            .setBodyId(R.id.native_text)
            .setSponsoredId(R.id.native_sponsored)
            .setWarningId(R.id.native_warning)
            .setAgeId(R.id.native_age)
            .setIconId(R.id.native_icon_image)
            .setMediaId(R.id.native_main_image)
            .setCallToActionId(R.id.native_cta)
            .build()
        return YandexNativeAdRenderer(viewBinder)
    }

    /**
     * Classes are matched by exact equality, so a subclass falls to the generic else branch. In
     * each branch only HEIGHT_90 gets the 90 layouts, and every other size gets the 50 ones.
     * HORIZONTAL picks the h_banner_height layout, and any other orientation picks v_banner_width.
     * For example, PangleAdRenderer with HEIGHT_90 and VERTICAL yields
     * native_pangle_v_banner_width_90.
     */
    override fun nativeAdRendererLayoutId(
        renderClass: Class<out Any>,
        size: MoPubView.MoPubAdSize,
        orientation: BannerOrientation
    ): Int {
        val layout: Int
        if (renderClass == GooglePlayServicesAdRenderer::class.java) {
            // The Google layout comes entirely from the parent's implementation for the same size
            // and orientation.
            layout = super.nativeAdRendererLayoutId(renderClass, size, orientation)
        } else if (renderClass == FacebookAdRenderer::class.java) {
            layout = when (size) {
                MoPubView.MoPubAdSize.HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_facebook_h_banner_height_90 else R.layout.native_facebook_v_banner_width_90
                else -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_facebook_h_banner_height_50 else R.layout.native_facebook_v_banner_width_50
            }
        } else if (renderClass == PangleAdRenderer::class.java) {
            layout = when (size) {
                MoPubView.MoPubAdSize.HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_pangle_h_banner_height_90 else R.layout.native_pangle_v_banner_width_90
                else -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_pangle_h_banner_height_50 else R.layout.native_pangle_v_banner_width_50
            }
        } else if (renderClass == YandexNativeAdRenderer::class.java) {
            layout = when (size) {
                MoPubView.MoPubAdSize.HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_yandex_h_banner_height_90 else R.layout.native_yandex_v_banner_width_90
                else -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_yandex_h_banner_height_50 else R.layout.native_yandex_v_banner_width_50
            }
        } else {
            // MyTargetAdRenderer, MintegralAdRenderer and any unlisted class end up here. For
            // example, HEIGHT_250 with HORIZONTAL yields native_h_banner_height_50.
            layout = when (size) {
                MoPubView.MoPubAdSize.HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_h_banner_height_90 else R.layout.native_v_banner_width_90
                else -> if (orientation == BannerOrientation.HORIZONTAL) R.layout.native_h_banner_height_50 else R.layout.native_v_banner_width_50
            }
        }
        return layout
    }

    /**
     * The parent's renderers come first, followed by Facebook, MyTarget, Pangle, Yandex and
     * Mintegral in that fixed order. Every call builds new renderer and binder instances.
     */
    override fun renders(size: MoPubView.MoPubAdSize,
                         orientation: BannerOrientation,
                         bannerClickSettings: BannerClickSettings): MutableList<MoPubAdRenderer<out BaseNativeAd>> {
        val renders = super.renders(size, orientation, bannerClickSettings)
        // The result goes into a fresh list, so this method never modifies the list the parent
        // returned.
        val marketRenders = mutableListOf<MoPubAdRenderer<out BaseNativeAd>>()
        marketRenders.addAll(renders)
        val marketAdRenders: List<MoPubAdRenderer<out BaseNativeAd>> = listOf(
            createFacebookNativeAdRenderer(size, orientation, bannerClickSettings),
            createMyTargetAdRenderer(size, orientation),
            createPangleAdRenderer(size, orientation),
            createYandexAdRenderer(size, orientation),
            createMintegralAdRenderer(size, orientation)
        )
        marketRenders.addAll(marketAdRenders)
        return marketRenders
    }
}
