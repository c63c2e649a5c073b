package res;

import com.rentania.mpuzzle.gp.R;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds {
    public static int back_reward_card_m_h = R.dimen.back_reward_card_m_h;
    public static int back_reward_card_m_t = R.dimen.back_reward_card_m_t;
    public static int exit_game_viewpager_item_corner = R.dimen.exit_game_viewpager_item_corner;
    public static int exit_game_viewpager_next_item_horizontal_offset = R.dimen.exit_game_viewpager_next_item_horizontal_offset;
    public static int exit_game_viewpager_next_item_visible = R.dimen.exit_game_viewpager_next_item_visible;
    public static int randombox_card_height = R.dimen.randombox_card_height;
    public static int randombox_card_margin = R.dimen.randombox_card_margin;
    public static int randombox_card_width = R.dimen.randombox_card_width;
    public static int randombox_centercard_bg_light_height = R.dimen.randombox_centercard_bg_light_height;
    public static int randombox_centercard_bg_light_width = R.dimen.randombox_centercard_bg_light_width;
    public static int randombox_centercard_height = R.dimen.randombox_centercard_height;
    public static int randombox_centercard_text = R.dimen.randombox_centercard_text;
    public static int randombox_centercard_width = R.dimen.randombox_centercard_width;
    public static int randombox_magiccard_height = R.dimen.randombox_magiccard_height;
    public static int randombox_magiccard_width = R.dimen.randombox_magiccard_width;
    public static int randombox_text_ads = R.dimen.randombox_text_ads;
}
