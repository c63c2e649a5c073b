/*
 * Holds two integer resource identifiers, for next-puzzle card rotation and title maximum scale.
 */
package app.resources8;

public final class IntegerIds {
  public static int next_puzzle_card_rotation=2131493026;
  public static int next_puzzle_title_max_scale=2131493027;
}
