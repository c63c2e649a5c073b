/*
 * Gives the notifications screens their view ids as static int fields. By name, the values
 * interleave with SollaVexIds in one ascending sequence: clear_all 2131427949 and close 2131427963
 * fall between SollaVexIds.body and SollaVexIds.close_btn.
 */
package notifications3;

@SuppressWarnings("unused")
public final class NotificationIds {

    public static int bottom_panel = 2131427700;
    public static int clear_all = 2131427949;
    public static int close = 2131427963;
    public static int games_list = 2131428627;
    /**
     * This holds 2131428691, equal to SollaVexIds.header, so both fields name one id.
     */
    public static int header = 2131428691;
    public static int loading_progress_bar = 2131429068;
    public static int no_notifications = 2131429514;
    public static int notifications_list = 2131429530;
    public static int tab_layout = 2131430087;
    public static int tab_layout_multiple = 2131430088;
    public static int tab_layout_single = 2131430089;
    public static int view_pager = 2131430313;

}
