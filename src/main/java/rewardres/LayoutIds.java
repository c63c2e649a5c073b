package rewardres;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutIds {
    public static int back_reward_fragment = com.rentania.mpuzzle.gp.R.layout.back_reward_fragment;

    public static int file_image_card = com.rentania.mpuzzle.gp.R.layout.file_image_card;
}
