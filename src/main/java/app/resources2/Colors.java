/*
 * Holds color resource ids as int fields, for lookup through Android's Resources.
 */
package app.resources2;

public final class Colors {

  public static int how_to_gold_ticket_description = 2131100138;
  public static int how_to_text_white70 = 2131100139;
  public static int how_to_title_color_1 = 2131100140;
  public static int how_to_title_color_2 = 2131100141;
  public static int main_header_title = 2131100624;
  /**
   * Its id directly follows main_header_title's.
   */
  public static int main_header_title_shadow = 2131100625;

}
