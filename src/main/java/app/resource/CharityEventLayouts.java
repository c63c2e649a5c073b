package app.resource;

/**
 * Stores charity event layout IDs
 */

public final class CharityEventLayouts {
   /**
    * Layout ids for the charity event dialogs; each must match the app's resources.
    */
   public static int charity_event_congrats_dialog;
   public static int charity_event_progress_dialog;
   public static int charity_event_share_dialog;

   static {
      charity_event_congrats_dialog = 2131624012;
      charity_event_progress_dialog = 2131624013;
      charity_event_share_dialog = 2131624014;
   }
}
