/*
 * Holds named static ints for the puzzle in-message info background and box.
 */
package norsatia.res;

public final class MelriTecInfoDrawables {
  public static int puzzle_in_message_info_bg = 2131232352;

  public static int puzzle_in_message_info_box = 2131232353;
}
