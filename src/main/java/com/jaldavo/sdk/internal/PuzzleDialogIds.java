/*
 * Holds four style ids for the description dialog, its close control, the puzzle selector subtitle
 * and the solve button, copied from R.style.
 */
package com.jaldavo.sdk.internal;

public final class PuzzleDialogIds {
  public static int GameDescriptionDialogFragmentTheme = R.style.GameDescriptionDialogFragmentTheme;
  public static int description_close = R.style.description_close;
  public static int puzzleselector_subtitle = R.style.puzzleselector_subtitle;
  public static int solve_button = R.style.solve_button;
}
