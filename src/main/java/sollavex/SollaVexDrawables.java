/*
 * Declares twelve drawable ids for decor event info buttons, progress items and lines, the room
 * info and the title ribbon. The values run without gaps from 2131231350 to 2131231361 in name
 * order.
 */
package sollavex;

@SuppressWarnings("unused")
public final class SollaVexDrawables {
    public static int decor_event_confirm_item = 2131231350;
    /**
     * decor_event_info, decor_event_info_pressed and decor_event_info_selector are three separate
     * ids, 2131231351 to 2131231353.
     */
    public static int decor_event_info = 2131231351;
    public static int decor_event_info_pressed = 2131231352;
    public static int decor_event_info_selector = 2131231353;
    public static int decor_event_progress_item_bg = 2131231354;
    public static int decor_event_progress_item_completed_bg = 2131231355;
    public static int decor_event_progress_item_current_bg = 2131231356;
    /**
     * This shares its name with a SollaVexStrings field but holds a different value, 2131231357
     * against 2131099951.
     */
    public static int decor_event_progress_item_fade = 2131231357;
    public static int decor_event_progress_line_horizontal = 2131231358;
    public static int decor_event_progress_line_vertical = 2131231359;
    public static int decor_event_room_info = 2131231360;
    public static int decor_event_title_ribbon = 2131231361;
}
