package resources;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleResources {
    public static int game_menu_btn_text = 2132084168;
    public static int game_menu_player_btn_text = 2132084169;
    public static int popup_continue_text = 2132084264;
    public static int popup_message_text = 2132084265;
    public static int popup_message_text_base = 2132084266;
}
