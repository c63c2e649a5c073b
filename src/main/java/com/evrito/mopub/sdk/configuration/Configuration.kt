/*
 * Pairs a Unitset with banner click settings in a Configuration that can only be created through
 * its nested Builder.
 */
package com.evrito.mopub.sdk.configuration

import com.evrito.mopub.advertisement.adapter.BannerClickSettings
import com.evrito.mopub.sdk.configuration.units.Unitset

/**
 * Both values are read from the builder once here, so later changes to the builder's var do not
 * reach a built Configuration.
 */
class Configuration private constructor (builder: Builder){

    val unitset = builder.unitset

    val clickableBannerSettings = builder.clickableBannerSettings

    class Builder(
            var clickableBannerSettings: BannerClickSettings,
            val unitset: Unitset) {

        fun build(): Configuration {
            return Configuration(this)
        }

    }

    override fun toString(): String {
        return "unitset $unitset \n clickableBannerSettings $clickableBannerSettings"
    }
}
