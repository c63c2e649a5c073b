/*
 * Bundles a promo's slides, mission text and optional playables into one Serializable object.
 */
package app.puzzle.model

import java.io.Serializable

data class PromoActionUIData(
        val actionSlides:List<PromoActionSlide>,
        val missionText:String,
        val playablesForPackage: PlayablesForPackage? = null
) : Serializable
