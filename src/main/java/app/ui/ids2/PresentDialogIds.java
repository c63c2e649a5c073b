/*
 * Exposes the choosePresent and skip view ids from R.id as static int fields.
 */
package app.ui.ids2;

public final class PresentDialogIds {
  public static int choosePresent = R.id.choosePresent;

  public static int skip = R.id.skip;
}
