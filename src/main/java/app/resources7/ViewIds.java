/*
 * Maps names to int values through public static fields and declares no methods, covering the
 * strictly ascending range 2131427404 to 2131430357. No value repeats, and the range falls between
 * the highest DrawableIds value and the lowest LayoutIds value, so any number from the three
 * classes appears in only one of them. Names mix snake_case and camelCase, so lookups must match
 * the spelling exactly. As in the sibling classes, the fields are mutable and are not constant
 * expressions.
 */
package app.resources7;

/**
 * The class declares no constructor, so the default public one remains; nothing here depends on an
 * instance, since every field is static.
 */
public final class ViewIds {

    /**
     * The action_bar_ fields run contiguously from 2131427404 to 2131427410, and 2131427411 to
     * 2131427413 are unassigned before action_container.
     */
    public static int action_bar = 2131427404;
    public static int action_bar_activity_content = 2131427405;
    public static int action_bar_container = 2131427406;
    public static int action_bar_root = 2131427407;
    public static int action_bar_spinner = 2131427408;
    public static int action_bar_subtitle = 2131427409;
    public static int action_bar_title = 2131427410;
    public static int action_container = 2131427414;
    public static int action_context_bar = 2131427415;
    public static int action_divider = 2131427416;
    public static int action_image = 2131427418;
    public static int action_menu_divider = 2131427419;
    public static int action_menu_presenter = 2131427420;
    public static int action_mode_bar = 2131427421;
    public static int action_mode_bar_stub = 2131427422;
    public static int action_mode_close_button = 2131427423;
    public static int action_text = 2131427425;
    public static int actions = 2131427426;
    public static int activity_chooser_view_content = 2131427427;
    /**
     * After activity_chooser_view_content at 2131427427 the values spread out widely, so no fixed
     * step holds between neighbouring fields.
     */
    public static int add = 2131427448;
    public static int alertTitle = 2131427481;
    public static int async = 2131427542;
    public static int blocking = 2131427646;
    public static int bottom = 2131427685;
    public static int buttonPanel = 2131427797;
    public static int checkbox = 2131427930;
    public static int chronometer = 2131427943;
    public static int content = 2131428142;
    public static int contentPanel = 2131428145;
    public static int custom = 2131428222;
    public static int customPanel = 2131428223;
    public static int debug_log_message = 2131428241;
    public static int decor_content_parent = 2131428248;
    public static int default_activity_button = 2131428251;
    public static int edit_query = 2131428389;
    public static int end = 2131428411;
    public static int expand_activities_button = 2131428509;
    public static int expanded_menu = 2131428510;
    public static int forever = 2131428592;
    public static int group_divider = 2131428672;
    public static int home = 2131428708;
    /**
     * The hs__ fields occupy the unbroken run 2131428719 to 2131428733, one value per field in the
     * listed order.
     */
    public static int hs__chat_fragment_layout = 2131428719;
    public static int hs__chat_image = 2131428720;
    public static int hs__container = 2131428721;
    public static int hs__error_image = 2131428722;
    public static int hs__error_message = 2131428723;
    /**
     * This shares its name with LayoutIds.hs__helpcenter_layout but holds 2131428724 rather than
     * 2131624278, so qualify it with the class name to get the intended number.
     */
    public static int hs__helpcenter_layout = 2131428724;
    public static int hs__helpcenter_view = 2131428725;
    public static int hs__loading_view = 2131428726;
    public static int hs__loading_view_close_btn = 2131428727;
    public static int hs__progress = 2131428728;
    public static int hs__retry_button = 2131428729;
    public static int hs__retry_view = 2131428730;
    public static int hs__retry_view_close_btn = 2131428731;
    public static int hs__webchat_webview = 2131428732;
    public static int hs__webview_layout = 2131428733;
    public static int icon = 2131428829;
    public static int icon_group = 2131428837;
    public static int image = 2131428864;
    public static int info = 2131428887;
    public static int italic = 2131428951;
    public static int left = 2131429017;
    /**
     * line1 and line3 hold consecutive values, 2131429042 and 2131429043, and no field named line2
     * exists here.
     */
    public static int line1 = 2131429042;
    public static int line3 = 2131429043;
    public static int listMode = 2131429048;
    public static int list_item = 2131429053;
    public static int message = 2131429353;
    public static int multiply = 2131429441;
    public static int none = 2131429517;
    public static int normal = 2131429518;
    public static int notification_background = 2131429522;
    public static int notification_main_column = 2131429526;
    public static int notification_main_column_container = 2131429527;
    public static int parentPanel = 2131429604;
    public static int parent_view = 2131429607;
    public static int progress_circular = 2131429689;
    public static int progress_horizontal = 2131429693;
    public static int radio = 2131429756;
    public static int right = 2131429830;
    public static int right_icon = 2131429838;
    public static int right_side = 2131429842;
    public static int screen = 2131429880;
    public static int scrollIndicatorDown = 2131429882;
    public static int scrollIndicatorUp = 2131429883;
    public static int scrollView = 2131429884;
    /**
     * The search_ fields from search_badge through search_voice_btn take the contiguous run
     * 2131429888 to 2131429897.
     */
    public static int search_badge = 2131429888;
    public static int search_bar = 2131429889;
    public static int search_button = 2131429890;
    public static int search_close_btn = 2131429891;
    public static int search_edit_frame = 2131429892;
    public static int search_go_btn = 2131429893;
    public static int search_mag_icon = 2131429894;
    public static int search_plate = 2131429895;
    public static int search_src_text = 2131429896;
    public static int search_voice_btn = 2131429897;
    public static int select_dialog_listview = 2131429908;
    public static int shortcut = 2131429935;
    public static int spacer = 2131429978;
    public static int split_action_bar = 2131429989;
    /**
     * src_atop, src_in and src_over sit on the consecutive values 2131429998, 2131429999 and
     * 2131430000.
     */
    public static int src_atop = 2131429998;
    public static int src_in = 2131429999;
    public static int src_over = 2131430000;
    public static int start = 2131430004;
    public static int submenuarrow = 2131430045;
    public static int submit_area = 2131430046;
    public static int tabMode = 2131430085;
    /**
     * The three tag_ fields are consecutive, 2131430108 to 2131430110.
     */
    public static int tag_transition_group = 2131430108;
    public static int tag_unhandled_key_event_manager = 2131430109;
    public static int tag_unhandled_key_listeners = 2131430110;
    /**
     * text and text2 are adjacent at 2131430128 and 2131430129, while textSpacerNoButtons skips
     * 2131430130.
     */
    public static int text = 2131430128;
    public static int text2 = 2131430129;
    public static int textSpacerNoButtons = 2131430131;
    public static int textSpacerNoTitle = 2131430132;
    public static int time = 2131430162;
    public static int title = 2131430181;
    public static int titleDividerNoCustom = 2131430183;
    public static int title_template = 2131430193;
    public static int top = 2131430205;
    public static int topPanel = 2131430207;
    public static int uniform = 2131430263;
    public static int up = 2131430272;
    public static int view_top_bar = 2131430316;
    /**
     * This is the largest value in the class; it stays below the smallest LayoutIds value,
     * 2131623936, and below Integer.MAX_VALUE, so no field overflows int.
     */
    public static int wrap_content = 2131430357;


}
