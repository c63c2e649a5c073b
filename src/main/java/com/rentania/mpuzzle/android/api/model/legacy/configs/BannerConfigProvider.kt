/*
 * Exposes the banner configuration, which the non-null type never allows to be null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import app.config.BannerConfig

interface BannerConfigProvider {
    val bannerConfig: BannerConfig
}
