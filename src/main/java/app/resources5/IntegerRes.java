/*
 * Integer resource ids for card rotations.
 */
package app.resources5;

public final class IntegerRes {

  // Integer
  public static int card_1_rotation = 2131492878;
  // Integer
  public static int card_2_rotation = 2131492879;
}
