/*
 * Holds named static ints for the level up theme and title text.
 */
package levelup.res;

public final class LevelUpStrings {
  public static int LevelUpTheme = 2132083076;

  public static int levels_up_title = 2132084226;
}
