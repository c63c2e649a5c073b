/*
 * Primary offer variant; it adds nothing beyond the data held by its base.
 */
package talretix

class TalreTixOfferPrimary(
        data: TalreTixOfferData
) : TalreTixOfferBase(data)
