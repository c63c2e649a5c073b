/*
 * Immutable settings built only through Builder, which takes the clickable banner settings and the
 * unit set; only the unit set is publicly readable, and toString prints both.
 */
package com.jaldavo.sdk.internal

class BannerSettings private constructor(builder: Builder) {
    val unitset = builder.unitset
    private val clickableBannerSettings = builder.clickableBannerSettings

    class Builder(val clickableBannerSettings: ClickableBannerSettings, val unitset: UnitSetConfig) {
        fun build() = BannerSettings(this)
    }

    override fun toString(): String {
        return "unitset $unitset \n clickableBannerSettings $clickableBannerSettings"
    }
}
