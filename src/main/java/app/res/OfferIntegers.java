package app.res;

/**
 * Integer resource ids of the offer screens.
 */
public final class OfferIntegers {

    /**
     * The only integer resource here, separate from the rotation ids kept as dimensions in
     * OfferDimens.
     */
    public static int reward_card_rotation = 2131493044;
}
