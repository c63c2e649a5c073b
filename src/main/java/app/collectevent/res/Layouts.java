/*
 * Gives twenty layout names integer identifiers, one public static int each.
 */
package app.collectevent.res;

/**
 * No field is final, so none is a compile-time constant: other classes read the current value at
 * each access instead of copying it in when they compile, and assigning a new value changes what
 * every later reader sees.
 */
public final class Layouts {

    public static int booster_multiplier_shield = 2131624004;
    public static int booster_multiplier_shield_min = 2131624005;
    public static int collect_event_boost_card = 2131624025;
    public static int collect_event_boost_cards = 2131624026;
    public static int collect_event_boost_sticker = 2131624027;
    public static int collect_event_checkpoint_hint = 2131624028;
    public static int collect_event_checkpoint_label = 2131624029;
    public static int collect_event_hint = 2131624030;
    public static int collect_event_progressview = 2131624031;
    public static int collect_prize_card = 2131624032;
    public static int collectevent_progress = 2131624033;
    /**
     * Values are distinct but not contiguous; the dialog_ names start at 2131624128, well after
     * collectevent_progress at 2131624033.
     */
    public static int dialog_collect_event = 2131624128;
    public static int dialog_collect_event_boost = 2131624129;
    public static int dialog_collect_event_boost_indicator = 2131624130;
    public static int dialog_collect_event_buttons = 2131624131;
    public static int dialog_collect_event_progress = 2131624132;
    public static int dialog_collect_prizes = 2131624133;
    public static int item_collect_event_boost_back = 2131624316;
    public static int item_collect_event_boost_back_unlocked = 2131624317;
    public static int item_collect_event_boost_face = 2131624318;
}
