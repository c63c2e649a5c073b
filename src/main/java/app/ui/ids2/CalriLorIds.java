/*
 * Exposes the dialog_guess_card layout id from R.layout as a non-final static int field.
 */
package app.ui.ids2;

public final class CalriLorIds {
  public static int dialog_guess_card = R.layout.dialog_guess_card;
}
