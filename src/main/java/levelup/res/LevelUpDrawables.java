/*
 * Holds named static ints for level up background, claim button, particles, reward icon, shine and
 * title images.
 */
package levelup.res;

public final class LevelUpDrawables {
  public static int bg = 2131427625;

  public static int claim_btn = 2131427945;

  public static int particles = 2131429609;

  public static int reward_icon = 2131429811;

  public static int shine = 2131429930;

  public static int title = 2131430181;

  public static int title_bg = 2131430185;
}
