/*
 * Copies seven R.id view IDs into public static ints when the class is initialized. Any code can
 * reassign these fields.
 */
package com.jaldavo.sdk.internal;

public final class RewardViewIds {
  public static int particles = R.id.particles;
  public static int title = R.id.title;
  public static int reward_icon = R.id.reward_icon;
  public static int shine = R.id.shine;
  public static int claim_btn = R.id.claim_btn;
  public static int bg = R.id.bg;
  public static int title_bg = R.id.title_bg;
}
