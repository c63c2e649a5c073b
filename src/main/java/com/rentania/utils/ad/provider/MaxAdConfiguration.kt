/*
 * Immutable configuration that can only be created through the nested builder's build(), which
 * copies the builder's current unit set and banner click settings.
 */
package com.rentania.utils.ad.provider

import app.config.AdUnitSet

class MaxAdConfiguration private constructor(builder: MaxAdConfigurationBuilder){

    val unitset = builder.unitset
    val clickableBannerSettings = builder.clickableBannerSettings

    override fun toString(): String {
        return "unitset $unitset \n" +
                " clickableBannerSettings $clickableBannerSettings"
    }

    class MaxAdConfigurationBuilder(
        var clickableBannerSettings: BannerClickSettings,
        val unitset: AdUnitSet
    ) {

        fun build(): MaxAdConfiguration {

            return MaxAdConfiguration(this)
        }
    }
}
