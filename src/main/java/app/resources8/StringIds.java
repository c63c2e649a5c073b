/*
 * Despite the class name, each field copies an id from the app's generated R.raw class, so these
 * refer to raw resources; the values are assigned when this class initializes.
 */
package app.resources8;

import com.rentania.mpuzzle.gp.R;

public final class StringIds {
  public static int next_puzzle_action=R.raw.next_puzzle_action;
  public static int next_puzzle_card_fly=R.raw.next_puzzle_card_fly;
  public static int next_puzzle_wood_card_fly_0=R.raw.next_puzzle_wood_card_fly_0;
  public static int next_puzzle_wood_card_fly_1=R.raw.next_puzzle_wood_card_fly_1;
  public static int next_puzzle_wood_card_fly_2=R.raw.next_puzzle_wood_card_fly_2;
}
