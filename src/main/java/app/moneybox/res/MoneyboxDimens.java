/*
 * Maps names used by the moneybox screens to int values held in public static fields, with no
 * methods or other state; callers read a field and pass the number on. The fields are not final,
 * so they are not compile-time constants: each read happens at run time, they cannot serve as
 * switch case labels, and any code with access can reassign them. Names here can also appear in
 * the other moneybox classes with different values, so the class qualifier decides which number is
 * read.
 */
package app.moneybox.res;

public final class MoneyboxDimens {
  /**
   * The next value is three higher rather than one, so neighbouring fields do not differ by a
   * fixed step and none should be computed from another.
   */
  public static int moneybox_big_icon_text = 2131168444;

  public static int moneybox_big_icon_text_width = 2131168447;

  public static int moneybox_confirm_btn_padding_bottom = 2131168448;

  public static int moneybox_discount_text = 2131168449;

  public static int moneybox_img_padding_top = 2131168450;

  public static int moneybox_label_coin_padding = 2131168451;

  public static int moneybox_label_content_padding_end = 2131168452;

  public static int moneybox_label_content_padding_start = 2131168453;

  public static int moneybox_label_description_padding_top = 2131168454;

  public static int moneybox_label_image_offset_horizontal = 2131168455;

  public static int moneybox_label_image_offset_vertical = 2131168456;

  public static int moneybox_label_text_description = 2131168457;

  public static int moneybox_label_value = 2131168458;

  public static int moneybox_label_value_padding_top = 2131168459;

  /**
   * Another gap follows: 2131168460 is followed by 2131168462.
   */
  public static int moneybox_notification_padding_end = 2131168460;

  /**
   * Height and width are separate entries, so each one has to be read on its own.
   */
  public static int moneybox_offer_bg_height = 2131168462;

  public static int moneybox_offer_bg_width = 2131168463;

  public static int moneybox_offer_close_icon_padding_end = 2131168464;

  public static int moneybox_offer_close_icon_padding_top = 2131168465;

  public static int moneybox_offer_padding_top = 2131168466;

  public static int moneybox_offer_reward_pig_coin_height = 2131168467;

  public static int moneybox_offer_reward_pig_coin_padding_start = 2131168468;

  public static int moneybox_offer_reward_pig_coin_padding_top = 2131168469;

  public static int moneybox_offer_reward_pig_coin_width = 2131168470;

  public static int moneybox_offer_reward_pig_height = 2131168471;

  public static int moneybox_offer_reward_pig_offset_bottom = 2131168472;

  public static int moneybox_offer_reward_pig_ribbon = 2131168473;

  public static int moneybox_offer_reward_pig_ribbon_margin_bottom = 2131168474;

  public static int moneybox_offer_reward_pig_shine_dynamic_height = 2131168475;

  public static int moneybox_offer_reward_pig_shine_dynamic_width = 2131168476;

  public static int moneybox_offer_reward_pig_shine_static_height = 2131168477;

  public static int moneybox_offer_reward_pig_shine_static_width = 2131168478;

  public static int moneybox_offer_reward_pig_width = 2131168479;

  public static int moneybox_offer_reward_shine_size = 2131168480;

  public static int moneybox_offer_ribbon_height = 2131168481;

  public static int moneybox_offer_ribbon_width = 2131168482;

  public static int moneybox_offer_text_padding_top = 2131168483;

  public static int moneybox_offer_text_width = 2131168484;

  /**
   * The popup close button has height, width and two padding entries, but the confirm button has
   * only a width entry here; its bottom padding sits under moneybox_confirm_btn_padding_bottom
   * with a different prefix.
   */
  public static int moneybox_popup_close_btn_height = 2131168485;

  public static int moneybox_popup_close_btn_padding_end = 2131168486;

  public static int moneybox_popup_close_btn_padding_top = 2131168487;

  public static int moneybox_popup_close_btn_width = 2131168488;

  public static int moneybox_popup_confirm_btn_width = 2131168489;

  public static int moneybox_popup_discount_label_margin_end = 2131168490;

  public static int moneybox_popup_discount_label_margin_top = 2131168491;

  public static int moneybox_popup_discount_text_bg_min_width = 2131168492;

  public static int moneybox_popup_discount_text_bg_padding_bottom = 2131168493;

  public static int moneybox_popup_discount_text_bg_padding_top = 2131168494;

  public static int moneybox_popup_discount_text_bg_top_margin = 2131168495;

  public static int moneybox_popup_discount_text_padding_large = 2131168496;

  public static int moneybox_popup_discount_text_padding_small = 2131168497;

  public static int moneybox_popup_full_moneybox_coin_padding_start = 2131168498;

  public static int moneybox_popup_full_moneybox_coin_padding_top = 2131168499;

  public static int moneybox_popup_img_height = 2131168500;

  public static int moneybox_popup_img_padding_top = 2131168501;

  public static int moneybox_popup_img_width = 2131168502;

  public static int moneybox_popup_title = 2131168503;

  public static int moneybox_popup_title_padding_top = 2131168504;

  /**
   * moneybox_progress_checkpoint below shares its name with a MoneyboxLayouts field that holds
   * 2131624518 rather than 2131168508, so the two are not interchangeable.
   */
  public static int moneybox_progress_bar_height = 2131168505;

  public static int moneybox_progress_bar_padding_bottom = 2131168506;

  public static int moneybox_progress_bar_width = 2131168507;

  public static int moneybox_progress_checkpoint = 2131168508;

  /**
   * MoneyboxIds also has a moneybox_reward_pig field, with value 2131429388, which is a different
   * number from this one.
   */
  public static int moneybox_reward_pig = 2131168509;

  public static int moneybox_reward_pig_value_padding = 2131168510;

  /**
   * This is an independent field; nothing in the class ties its value to
   * moneybox_text_description.
   */
  public static int moneybox_text_description = 2131168511;

  public static int moneybox_text_description_min = 2131168512;
}
