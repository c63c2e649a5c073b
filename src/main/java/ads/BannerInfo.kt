/*
 * Pairs an optional banner location and placement as a Serializable value.
 */
package ads

import java.io.Serializable

data class BannerInfo(
    val location: BannerLocation?,
    val placement: BannerPlacement?
) : Serializable
