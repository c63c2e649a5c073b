/*
 * Mutable, Serializable record of one promo slide: texts, typed content URL, button label,
 * completion flag and optional playable URLs.
 */
package app.puzzle.model

import com.rentania.utils.lanvitec.LanviTecContentType
import java.io.Serializable

data class PromoActionSlide @JvmOverloads constructor(
        var title: String,
        var text: String,
        var contentType: LanviTecContentType,
        var contentUrl: String,
        var buttonText: String,

        var isCompleted: Boolean = false,
        var urlPlayable1: String? = null,
        var urlPlayable2: String? = null,
        var needShowInstallCustomPopup:Boolean = false
) : Serializable
