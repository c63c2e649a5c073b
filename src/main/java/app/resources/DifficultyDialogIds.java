/*
 * Holds named int values as public static fields that are not final. They are therefore not
 * compile-time constants: reads fetch the current value, any code can reassign them, and none can
 * be a switch case label. Values rise by one in alphabetical order of the names, starting at
 * 2131100000.
 */
package app.resources;

public final class DifficultyDialogIds {

    public static int dialog_difficulty_selection_button_badge_coins = 2131100000;
    public static int dialog_difficulty_selection_check_box_checked_text_color = 2131100001;
    /**
     * The seven level-colour values run from advanced at 2131100002 to professional at 2131100008
     * in alphabetical order of the level word, so their numeric order reflects only name order.
     */
    public static int dialog_difficulty_selection_level_advanced_color = 2131100002;
    public static int dialog_difficulty_selection_level_beginner_color = 2131100003;
    public static int dialog_difficulty_selection_level_grandmaster_color = 2131100004;
    public static int dialog_difficulty_selection_level_kids_color = 2131100005;
    public static int dialog_difficulty_selection_level_legend_color = 2131100006;
    public static int dialog_difficulty_selection_level_master_color = 2131100007;
    public static int dialog_difficulty_selection_level_professional_color = 2131100008;
    public static int dialog_difficulty_selection_pieces = 2131100009;
    public static int dialog_difficulty_selection_puzzle_name = 2131100010;
    public static int dialog_difficulty_selection_puzzle_name_bg = 2131100011;
    public static int dialog_difficulty_selection_reward_text_color = 2131100012;
    public static int dialog_difficulty_selection_text_color = 2131100013;
    /**
     * Numbering resumes at 2131100015, and no field here holds 2131100014.
     */
    public static int difficulty_choose_rotation_checkbox_text = 2131100015;
    public static int difficulty_chooser_active_bg = 2131100016;
    public static int difficulty_icon_active = 2131100017;
    public static int difficulty_icon_inactive = 2131100018;

}
