/*
 * Holds one named static int for the level up card rotation.
 */
package levelup.res;

public final class LevelUpAnimations {
  public static int level_up_card_rotation = 2131492946;
}
