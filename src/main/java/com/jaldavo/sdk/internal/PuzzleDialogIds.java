package com.jaldavo.sdk.internal;

public final class PuzzleDialogIds {
  public static int GameDescriptionDialogFragmentTheme = 2132083055;
  public static int description_close = 2132084101;
  public static int puzzleselector_subtitle = 2132084238;
  public static int solve_button = 2132084290;
}
