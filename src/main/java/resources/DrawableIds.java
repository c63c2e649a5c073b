package resources;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableIds {
    public static int randombox_card_back_0 = resources.R.drawable.randombox_card_back_0;

    public static int randombox_card_front_0 = resources.R.drawable.randombox_card_front_0;

    public static int referral_invitation_image = resources.R.drawable.referral_invitation_image;

    public static int referral_reward_image = resources.R.drawable.referral_reward_image;
}
