/*
 * Holds int ids for two layouts, read by field name.
 */
package app.branevex.res;

public final class BraneVexLayouts {
  public static int fragment_personal_rewards = 2131624236;

  public static int personal_rewards_media_content = 2131624631;
}
