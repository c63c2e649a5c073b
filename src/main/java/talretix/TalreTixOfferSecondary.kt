/*
 * Secondary offer variant; it adds nothing beyond the data held by its base.
 */
package talretix

class TalreTixOfferSecondary(
        data: TalreTixOfferData
) : TalreTixOfferBase(data)
