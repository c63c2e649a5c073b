/*
 * Holds the decor event screens' view ids as static int fields. The fields are not final, so they
 * are not compile-time constants and cannot serve as switch case labels or annotation values.
 */
package sollavex;

@SuppressWarnings("unused")
public final class SollaVexIds {
    public static int action_btn = 2131427411;
    public static int action_icon = 2131427417;
    public static int banner = 2131427594;
    public static int bg = 2131427625;
    public static int body = 2131427656;
    public static int close_btn = 2131427968;
    public static int completed = 2131428116;
    public static int confirm_item_btn = 2131428130;
    public static int current = 2131428220;
    public static int description = 2131428270;
    public static int header = 2131428691;
    public static int icon = 2131428829;
    public static int index = 2131428884;
    /**
     * infoBtn and info_btn are distinct ids, 2131428888 and 2131428893. The camel-case name sorts
     * first because B precedes the underscore.
     */
    public static int infoBtn = 2131428888;
    public static int info_btn = 2131428893;
    public static int itemSelectorGroup = 2131428953;
    public static int item_selector = 2131428970;
    public static int linesContainer = 2131429045;
    public static int loading = 2131429062;
    public static int next = 2131429487;
    public static int play_btn = 2131429629;
    public static int play_loading = 2131429631;
    /**
     * progress and progressContainer are separate ids two apart, 2131429681 and 2131429683.
     */
    public static int progress = 2131429681;
    public static int progressContainer = 2131429683;
    public static int spine_container = 2131429984;
    public static int text = 2131430128;
    public static int timer = 2131430163;
    public static int title = 2131430181;
    public static int title_bg = 2131430185;
}
