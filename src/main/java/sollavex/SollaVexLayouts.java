/*
 * Lists nine layout ids for the decor event action and room dialogs and for the room's selector
 * and progress pieces. The values run without gaps from 2131624079 to 2131624087 by name.
 */
package sollavex;

@SuppressWarnings("unused")
public final class SollaVexLayouts {
    public static int decor_event_action_dialog = 2131624079;
    public static int decor_event_room_dialog = 2131624080;
    public static int decor_event_room_item_selector_item = 2131624081;
    public static int decor_event_room_progress = 2131624082;
    public static int decor_event_room_progress_hint = 2131624083;
    public static int decor_event_room_progress_item = 2131624084;
    public static int decor_event_room_progress_item_completed = 2131624085;
    public static int decor_event_room_progress_item_current = 2131624086;
    public static int decor_event_room_progress_item_next = 2131624087;
}
