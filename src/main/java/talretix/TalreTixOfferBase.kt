/*
 * Sealed base that gives every offer variant a shared data value.
 */
package talretix

sealed class TalreTixOfferBase(
        val data: TalreTixOfferData
)
