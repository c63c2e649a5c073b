/*
 * Fills in the network-specific parts of MopubSdkAbs: which custom adapters and pre-initialized
 * networks exist, two adapters added directly by class name, an AppLovin start-up, and the native
 * banner renderer factory. Each override that extends a base step does its own work first and then
 * calls the super method, so MyTarget, Maio and AppLovin are set up before the base logic runs.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MaioAdapterConfiguration
import com.mopub.network.ImpressionListener
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactoryMarket
import com.evrito.mopub.advertisement.adapter.custom.MyTargetAdapterConfiguration
import com.evrito.mopub.sdk.configuration.units.BiddingItem
import timber.log.Timber

class MopubSdkImpl : MopubSdkAbs(), MopubSdk, SdkInitializationListener,
    ImpressionListener {

    /**
     * A new list of adapter instances is built on every call.
     */
    override fun getCustomAdapters(): List<MopubCustomAdapter> =
        listOf(
            InmobiCustomAdapter(),
            PangleCustomAdapter(),
            UnityAdsCustomAdapter(),
            MintegralCustomAdapter(),
            SmaatoCustomAdapter()
        )

    /**
     * These networks start their own SDKs in preinit; a fresh list of instances is returned on
     * every call.
     */
    override fun getCustomNetworks(): List<MopubCustomNetwork> =
        listOf(
            VerizonCustomNetwork(),
            AdColonyCustomNetwork(),
            VungleCustomNetwork(),
            TapjoyCustomNetwork(),
            IronsourceCustomNetwork(),
            InmobiCustomNetwork(),
            MintegralCustomNetwork()
        )

    override fun initCustomAdapters(
        builder: SdkConfiguration.Builder,
        networks: List<BiddingItem>
    ) {
        // MyTarget and Maio are added unconditionally, whatever the networks list holds, before
        // the base implementation runs with the same builder and networks.
        initAndAddMyTargetCustomAdapter(builder)
        initAndAddMaioCustomAdapter(builder)
        super.initCustomAdapters(builder, networks)
    }

    override suspend fun preInitNetwork(
        activity: Activity,
        networks: List<BiddingItem>
    ) {
        // AppLovin is started without any ids and before the base preinit step; only the base step
        // receives the networks list.
        preinitAppLovin(activity)
        super.preInitNetwork(activity, networks)
    }

    override fun createNativeBannerRendersFactory() = NativeBannerRendersFactoryMarket()

    private fun initAndAddMaioCustomAdapter(builder: SdkConfiguration.Builder) {
        Timber.d("[MOPUB] init and add Maio custom adapter")
        builder.withAdditionalNetwork(MaioAdapterConfiguration::class.java.name)
    }

    private fun initAndAddMyTargetCustomAdapter(builder: SdkConfiguration.Builder) {
        Timber.d("[MOPUB] init and add MyTarget custom adapter")
        builder.withAdditionalNetwork(MyTargetAdapterConfiguration::class.java.name)
    }

    private fun preinitAppLovin(activity: Activity) {
        Timber.d("[MOPUB] preinit AppLovin network")
        AppLovinSdk.initializeSdk(activity)
    }
}
