/*
 * Holds one static int, level_up_card_rotation, set to a fixed literal rather than an R reference.
 */
package com.jaldavo.sdk.internal;

public final class LevelUpCardIds {
  public static int level_up_card_rotation = 2131492946;
}
