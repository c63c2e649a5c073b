/*
 * Holds named static int values for level up card, claim button, list title, reward icon and title
 * background sizes and margins, read by field name.
 */
package levelup.res;

public final class LevelUpDimens {
  public static int level_up_card_m = 2131167488;

  public static int level_up_claim_btn_margin_top = 2131167489;

  public static int level_up_list_title = 2131167490;

  public static int level_up_reward_icon_box_w = 2131167491;

  public static int level_up_reward_icon_chest_w = 2131167492;

  public static int level_up_reward_icon_max_float = 2131167493;

  public static int level_up_title_bg_m_b = 2131167494;

  public static int level_up_title_m_t = 2131167495;
}
