package app.resource;

/**
 * Stores charity event layout IDs
 */

public final class CharityEventLayouts {
   /**
    * Layout ids for the charity event dialogs; each must match the app's resources. The numbers of another build's table are read from R.
    */
   public static int charity_event_congrats_dialog;
   public static int charity_event_progress_dialog;
   public static int charity_event_share_dialog;

   static {
      charity_event_congrats_dialog = com.rentania.mpuzzle.gp.R.layout.charity_event_congrats_dialog;
      charity_event_progress_dialog = com.rentania.mpuzzle.gp.R.layout.charity_event_progress_dialog;
      charity_event_share_dialog = com.rentania.mpuzzle.gp.R.layout.charity_event_share_dialog;
   }
}
