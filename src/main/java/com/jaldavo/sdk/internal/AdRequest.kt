/*
 * Holds the settings for one ad request and assembles them through a nested fluent Builder. The
 * Builder starts from a set of viewability rules and collects optional settings through setters.
 * Each setter returns the same Builder so calls can be chained. build() passes the collected
 * fields into an AdRequest whose properties are all vals, supplying a default cache type and
 * default visibility settings where none were given.
 */
package com.jaldavo.sdk.internal

import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import viewability.tracker.ViewabilityRuleList

class AdRequest(
    val cacheType: CacheType,
    val adPhaseParamsQueue: Queue<SceneConfig>,
    val viewabilityTrackerParams: ViewabilityRuleList,
    val visibilityParams: VisibilityParams,
    val placeholderParams: SceneConfig?,
    val orientation: ScreenOrientation?,
    val background: ImageConfig?,
    val watermarkParams: WatermarkParams?,
    private val customParams: Map<String, String>
) {

    class Builder(private val viewabilityTrackerParams: ViewabilityRuleList) {
        private var cacheType: CacheType? = null
        /**
         * Phase configs stay in the order addAdPhaseParams was called. build() hands over this
         * same queue object, so adds made after build() also show up in the built request.
         */
        private val adPhaseParamsQueue: Queue<SceneConfig> = LinkedList()
        private var visibilityParams: VisibilityParams? = null
        private var placeholderParams: SceneConfig? = null
        private var orientation: ScreenOrientation? = null
        private var background: ImageConfig? = null
        private var watermarkParams: WatermarkParams? = null
        /**
         * Filled by every putCustomParams call. build() passes this map object itself rather than
         * a copy.
         */
        private val customParams: MutableMap<String, String> = HashMap()

        fun setCacheType(cacheType: CacheType): Builder {
            this.cacheType = cacheType
            return this
        }

        fun addAdPhaseParams(adPhaseParams: SceneConfig): Builder {
            adPhaseParamsQueue.add(adPhaseParams)
            return this
        }

        fun setVisibilityParams(visibilityParams: VisibilityParams?): Builder {
            this.visibilityParams = visibilityParams
            return this
        }

        fun setPlaceholderParams(placeholderParams: SceneConfig?): Builder {
            this.placeholderParams = placeholderParams
            return this
        }

        fun setOrientation(orientation: ScreenOrientation?): Builder {
            this.orientation = orientation
            return this
        }

        fun setBackground(background: ImageConfig?): Builder {
            this.background = background
            return this
        }

        fun setWatermarkParams(watermarkParams: WatermarkParams?): Builder {
            this.watermarkParams = watermarkParams
            return this
        }

        fun putCustomParams(customParams: Map<String, String>?): Builder {
            DensityUtils.putAll(this.customParams, customParams)
            return this
        }

        /**
         * An unset cacheType falls back to CacheDefaults.defaultCacheType(). A null
         * visibilityParams falls back to VisibilityParams.defaultParams(), whether it was never
         * set or was set to null. The other optional fields stay null.
         */
        fun build(): AdRequest {
            return AdRequest(
                cacheType ?: CacheDefaults.defaultCacheType(),
                adPhaseParamsQueue,
                viewabilityTrackerParams,
                visibilityParams ?: VisibilityParams.defaultParams(),
                placeholderParams,
                orientation,
                background,
                watermarkParams,
                customParams
            )
        }
    }
}
