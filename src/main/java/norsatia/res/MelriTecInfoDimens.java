/*
 * Holds named static int values for the puzzle in-message info view: action minimum width, body
 * size, content padding and width, icon padding, and title and description text sizes, read by
 * field name.
 */
package norsatia.res;

public final class MelriTecInfoDimens {
  public static int puzzle_in_message_info_action_min_w = 2131169241;

  public static int puzzle_in_message_info_body_h = 2131169242;

  public static int puzzle_in_message_info_body_w = 2131169243;

  public static int puzzle_in_message_info_content_p_s = 2131169244;

  public static int puzzle_in_message_info_content_w = 2131169245;

  public static int puzzle_in_message_info_description_ts = 2131169246;

  public static int puzzle_in_message_info_icon_p_s = 2131169247;

  public static int puzzle_in_message_info_icon_p_t = 2131169248;

  public static int puzzle_in_message_info_title_ts = 2131169249;
}
