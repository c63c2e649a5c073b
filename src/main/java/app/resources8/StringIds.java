package app.resources8;

public final class StringIds {
  /**
   * The wood_card_fly strings _0 to _2 have consecutive IDs. Arithmetic from _0 works only while
   * that run stays unbroken.
   */
  public static int next_puzzle_action=2131951685;
  public static int next_puzzle_card_fly=2131951686;
  public static int next_puzzle_wood_card_fly_0=2131951687;
  public static int next_puzzle_wood_card_fly_1=2131951688;
  public static int next_puzzle_wood_card_fly_2=2131951689;
}
