package rewardres;

/**
 * View ids of the back_reward_fragment and file_image_card layouts. The fields are not final: each is
 * read at run time from R.
 */
public final class ResourceIds {
    public static int cards_anchor = com.rentania.mpuzzle.gp.R.id.cards_anchor;
    public static int cards_container = com.rentania.mpuzzle.gp.R.id.cards_container;
    public static int chest = com.rentania.mpuzzle.gp.R.id.chest;
    public static int chest_open = com.rentania.mpuzzle.gp.R.id.chest_open;
    public static int chestShine = com.rentania.mpuzzle.gp.R.id.chestShine;
    public static int content_bottom_gl = com.rentania.mpuzzle.gp.R.id.content_bottom_gl;
    public static int content_left_gl = com.rentania.mpuzzle.gp.R.id.content_left_gl;
    public static int content_right_gl = com.rentania.mpuzzle.gp.R.id.content_right_gl;
    public static int content_top_gl = com.rentania.mpuzzle.gp.R.id.content_top_gl;
    public static int description = com.rentania.mpuzzle.gp.R.id.description;
    public static int divider_gl = com.rentania.mpuzzle.gp.R.id.divider_gl;
    public static int front_bg = com.rentania.mpuzzle.gp.R.id.front_bg;
    public static int get_btn = com.rentania.mpuzzle.gp.R.id.get_btn;
    public static int loading = com.rentania.mpuzzle.gp.R.id.loading;
    public static int multiplier_label = com.rentania.mpuzzle.gp.R.id.multiplier_label;
    public static int reward_icon = com.rentania.mpuzzle.gp.R.id.reward_icon;
    public static int reward_value = com.rentania.mpuzzle.gp.R.id.reward_value;
    public static int shine = com.rentania.mpuzzle.gp.R.id.shine;
    public static int title = com.rentania.mpuzzle.gp.R.id.title;
    public static int top_bar = com.rentania.mpuzzle.gp.R.id.top_bar;
    public static int touch_to_continue = com.rentania.mpuzzle.gp.R.id.touch_to_continue;
}
