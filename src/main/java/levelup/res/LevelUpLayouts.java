/*
 * Holds one named static int for the level up dialog layout.
 */
package levelup.res;

public final class LevelUpLayouts {
  public static int level_up_dialog = 2131624375;
}
