/*
 * Holds a flat table of named int ids for the collect event screens. Banner comments split it into
 * groups for boosts, rewards, prize text, the main screen, the dialog, the progress bar and the
 * boost dialog. There are no methods or logic: callers read each public static field by name, and
 * the fields are the only shared state. None of the fields is final, so none is a compile-time
 * constant. Any code can reassign one at runtime, and readers see its current value rather than a
 * copy inlined when they were compiled.
 */
package app.collectevent.res;

/**
 * Silences the inspection that proposes narrower visibility for these public fields, since no code
 * in this class reads them.
 */
@SuppressWarnings("WeakerAccess")
public final class DimenIds {

    //=========================================== BOOSTS =======================================================

    public static int collect_event_boost_bottom_card_offset = 2131165715;
    /**
     * The three card offsets are not adjacent values: bottom is 2131165715, central is 2131165723
     * and top is 2131165777. No code should derive one from another by adding an offset; each must
     * be read by its own name.
     */
    public static int collect_event_boost_top_card_offset = 2131165777;
    public static int collect_event_boost_central_card_offset = 2131165723;

    /**
     * The title values follow the same rule: title_width is 2131165776 while title_height is
     * 2131165771, so declaration order says nothing about numeric order.
     */
    public static int collect_event_boost_title_width = 2131165776;
    public static int collect_event_boost_title_height = 2131165771;
    public static int collect_event_boost_title_ribbon_anchor_width = 2131165773;
    public static int collect_event_boost_title_ribbon_anchor_height = 2131165772;
    public static int collect_event_boost_title_side_margin = 2131165774;
    public static int collect_event_boost_title_text_bottom = 2131165775;
    public static int collect_event_boost_text_title_margin_top = 2131165770;

    /**
     * Anchors 1 and 2 and the full anchor each have their own bottom offset, while all three share
     * the single anchor height field that follows.
     */
    public static int collect_event_boost_cards_anchor_1_bottom_offset = 2131165719;
    public static int collect_event_boost_cards_anchor_2_bottom_offset = 2131165720;
    public static int collect_event_boost_cards_anchor_full_bottom_offset = 2131165721;
    public static int collect_event_boost_cards_anchor_height = 2131165722;

    /**
     * Base item values. Fields ending in _big and _min below repeat only some of these names.
     * item_width, item_height, item_margin_left and item_margin_top have neither variant, so every
     * size variant reads the base field for them.
     */
    public static int collect_event_boost_item_margin_left = 2131165740;
    public static int collect_event_boost_item_margin_top = 2131165741;
    public static int collect_event_boost_item_width = 2131165750;
    public static int collect_event_boost_item_height = 2131165739;
    public static int collect_event_boost_item_text_margin_bottom = 2131165742;
    public static int collect_event_boost_item_text_value_margin_bottom = 2131165744;
    public static int collect_event_boost_item_value_margin_top = 2131165749;
    public static int collect_event_boost_item_value_margin_right = 2131165747;
    public static int collect_event_boost_item_bg_size = 2131165736;

    /**
     * The _big set covers four base names: text margin bottom, text value margin bottom, value
     * margin right and bg size. value_margin_top has no _big form, so a big layout still reads the
     * base field for it.
     */
    public static int collect_event_boost_item_text_margin_bottom_big = 2131165743;
    public static int collect_event_boost_item_text_value_margin_bottom_big = 2131165745;
    public static int collect_event_boost_item_value_margin_right_big = 2131165748;
    public static int collect_event_boost_item_bg_size_big = 2131165737;

    /**
     * The _min set is smaller still, with only text value margin bottom and bg size.
     * text_margin_bottom and value_margin_right therefore have a _big form but no _min form.
     */
    public static int collect_event_boost_item_text_value_margin_bottom_min = 2131165746;
    public static int collect_event_boost_item_bg_size_min = 2131165738;

    public static int collect_event_boost_text_block_margin_top = 2131165768;
    public static int collect_event_boost_text_block_margin_right = 2131165767;
    public static int collect_event_boost_description_margin_right = 2131165727;
    public static int collect_event_boost_text_block_width = 2131165769;

    public static int collect_event_boost_button_min_width = 2131165718;

    /**
     * Base value-text group of four names: margin left, margin top, shadow margin top and
     * rotation.
     */
    public static int collect_event_boost_value_text_margin_left = 2131165793;
    public static int collect_event_boost_value_text_margin_top = 2131165795;
    public static int collect_event_boost_value_text_shadow_margin_top = 2131165798;
    public static int collect_event_boost_value_rotation = 2131165790;

    /**
     * The _big value-text set repeats three of the four base names and has no margin_left, so big
     * layouts read collect_event_boost_value_text_margin_left.
     */
    public static int collect_event_boost_value_text_margin_top_big = 2131165796;
    public static int collect_event_boost_value_text_shadow_margin_top_big = 2131165799;
    public static int collect_event_boost_value_rotation_big = 2131165791;

    /**
     * Unlike _big, the _min value-text set repeats all four base names, including margin_left.
     */
    public static int collect_event_boost_value_text_margin_left_min = 2131165794;
    public static int collect_event_boost_value_text_margin_top_min = 2131165797;
    public static int collect_event_boost_value_text_shadow_margin_top_min = 2131165800;
    public static int collect_event_boost_value_rotation_min = 2131165792;

    /**
     * The lock icon has width, height and a right margin only; no top or left margin field exists
     * for it here.
     */
    public static int collect_event_boost_lock_height = 2131165751;
    public static int collect_event_boost_lock_width = 2131165753;
    public static int collect_event_boost_lock_icon_margin_right = 2131165752;

    public static int collect_event_boost_button_margin_bottom = 2131165716;
    public static int collect_event_boost_button_margin_left = 2131165717;

    /**
     * The sale group gives the badge size, its top, left and bottom margins, a separate text width
     * and text bottom margin, a shadow bottom margin and a rotation.
     */
    public static int collect_event_boost_sale_width = 2131165766;
    public static int collect_event_boost_sale_height = 2131165758;
    public static int collect_event_boost_sale_margin_top = 2131165761;
    public static int collect_event_boost_sale_margin_left = 2131165760;
    public static int collect_event_boost_sale_margin_bottom = 2131165759;
    public static int collect_event_boost_sale_text_width = 2131165765;
    public static int collect_event_boost_sale_text_margin_bottom = 2131165763;
    public static int collect_event_boost_sale_text_shadow_margin_bottom = 2131165764;
    public static int collect_event_boost_sale_rotation = 2131165762;

    /**
     * The unlocked state has its own description margins, a sign position, large and small point
     * sizes with their margins, value margins and one shared shadow offset.
     */
    public static int collect_event_boost_unlocked_description_margin_side = 2131165778;
    public static int collect_event_boost_unlocked_description_margin_top = 2131165779;
    public static int collect_event_boost_unlocked_sign_margin_bottom = 2131165783;
    public static int collect_event_boost_unlocked_sign_margin_left = 2131165784;
    /**
     * The large point has only a top margin, while the small point below has both a top and a left
     * margin.
     */
    public static int collect_event_boost_unlocked_large_point = 2131165780;
    public static int collect_event_boost_unlocked_large_point_margin_top = 2131165781;
    public static int collect_event_boost_unlocked_small_point = 2131165785;
    public static int collect_event_boost_unlocked_small_point_margin_top = 2131165787;
    public static int collect_event_boost_unlocked_small_point_margin_left = 2131165786;
    public static int collect_event_boost_unlocked_value_margin_bottom = 2131165788;
    public static int collect_event_boost_unlocked_value_margin_left = 2131165789;
    public static int collect_event_boost_unlocked_shadow_offset = 2131165782;

    /**
     * The gradient takes top and bottom margins and a single margin_h that applies to both
     * horizontal sides.
     */
    public static int collect_event_boost_gradient_margin_top = 2131165732;
    public static int collect_event_boost_gradient_margin_bottom = 2131165730;
    public static int collect_event_boost_gradient_margin_h = 2131165731;

    /**
     * The free background and the free gradient each carry a separate radius field, so changing
     * one does not change the other.
     */
    public static int collect_event_boost_free_bg_radius = 2131165728;
    public static int collect_event_boost_free_gradient_radius = 2131165729;

    /**
     * The indicator value guideline is placed by its own bottom field, apart from the indicator's
     * right and top margins.
     */
    public static int collect_event_boost_indicator_margin_right = 2131165733;
    public static int collect_event_boost_indicator_margin_top = 2131165734;
    public static int collect_event_boost_indicator_value_guideline_bottom = 2131165735;

    public static int collect_event_boost_close_margin_top = 2131165725;
    public static int collect_event_boost_close_margin_right = 2131165724;

    public static int collect_event_boost_coin_size = 2131165726;

    /**
     * The blocked text block has width, height and bottom margin, but no top margin.
     */
    public static int collect_event_boost_blocked_text_block_width = 2131165714;
    public static int collect_event_boost_blocked_text_block_height = 2131165712;
    public static int collect_event_boost_blocked_text_block_margin_bottom = 2131165713;

    /**
     * collect_event_boost_margin_left is the only margin in this class named directly on
     * collect_event_boost with no sub-element between.
     */
    public static int collect_event_boost_margin_left = 2131165757;
    public static int collect_event_boost_appearance_icon_delta_y = 2131165711;

    /**
     * The names bacK and traslation are spelled exactly as declared, and every reference must
     * match that spelling.
     */
    public static int collect_event_boost_locked_margin_top = 2131165755;
    public static int collect_event_boost_locked_bacK_margin_top = 2131165754;
    public static int collect_event_boost_locked_z_traslation = 2131165756;

    //=========================================== REWARDS =======================================================

    public static int collect_prizes_anchor_width = 2131165915;

    /**
     * The reward group starts with a single anchor width, then places the pack icon by its top
     * margin alone.
     */
    public static int collect_prizes_pack_icon_margin_top = 2131165934;

    public static int collect_prizes_card_height = 2131165916;
    public static int collect_prizes_card_width = 2131165920;
    public static int collect_prizes_card_margin_bottom = 2131165917;
    /**
     * The left and right card rotations are the adjacent values 2131165918 and 2131165919. Callers
     * still pick one by name rather than by offset.
     */
    public static int collect_prizes_card_rotation_left = 2131165918;
    public static int collect_prizes_card_rotation_right = 2131165919;

    /**
     * The second and third card translations are 2131165935 and 2131165937; shine_size holds
     * 2131165936 between them, so the two are not consecutive.
     */
    public static int collect_prizes_second_card_translation = 2131165935;
    public static int collect_prizes_third_card_translation = 2131165937;

    /**
     * Four separate z fields (central card, title background, title, gift) let each layer be read
     * on its own.
     */
    public static int collect_prizes_central_card_z = 2131165921;
    public static int collect_prizes_title_bg_z = 2131165938;
    public static int collect_prizes_title_z = 2131165943;
    public static int collect_prizes_gift_z = 2131165926;

    public static int collect_prizes_title_width = 2131165942;
    public static int collect_prizes_title_height = 2131165939;
    public static int collect_prizes_title_margin_top = 2131165941;

    public static int collect_prizes_title_image_margin_top = 2131165940;

    public static int collect_prizes_get_btn_margin_bottom = 2131165922;
    /**
     * top_point sits among button and mark fields but has no width, height or margin suffix of its
     * own.
     */
    public static int collect_prizes_top_point = 2131165944;
    public static int collect_prizes_mark_margin_right = 2131165931;
    public static int collect_prizes_mark_margin_bottom = 2131165929;
    public static int collect_prizes_mark_width = 2131165933;
    public static int collect_prizes_mark_height = 2131165927;
    public static int collect_prizes_shine_size = 2131165936;
    /**
     * The _collection forms replace only the mark's bottom and right margins. Mark width and
     * height have no _collection form and stay shared.
     */
    public static int collect_prizes_mark_margin_bottom_collection = 2131165930;
    public static int collect_prizes_mark_margin_right_collection = 2131165932;

    /**
     * The gift has a final size split into x and y, plus a separate width w with no matching
     * height field.
     */
    public static int collect_prizes_gift_final_size_x = 2131165923;
    public static int collect_prizes_gift_final_size_y = 2131165924;
    public static int collect_prizes_gift_w = 2131165925;

    //=========================================== Prize text and buttons =======================================================

    public static int collect_event_prize_title_text_size = 2131165876;
    /**
     * Only the prize title has a _min text size; the amount and description sizes have one field
     * each.
     */
    public static int collect_event_prize_title_text_size_min = 2131165877;
    public static int collect_event_prize_amount_text_size = 2131165874;
    public static int collect_event_prize_description_text_size = 2131165875;

    /**
     * Button width is bounded by a padding field and a max width, with no min width in this group.
     */
    public static int collect_event_button_width_padding = 2131165802;
    public static int collect_event_button_max_width = 2131165801;

    //=========================================== Collect Event Main =======================================================

    public static int collect_event_main_bg_width = 2131165842;
    /**
     * The background has a width and top margin but no height field, unlike the frame below.
     */
    public static int collect_event_main_bg_margin_top = 2131165841;

    /**
     * The frame is fully described by width, height, top margin and corners.
     */
    public static int collect_event_main_frame_width = 2131165858;
    public static int collect_event_main_frame_height = 2131165856;
    public static int collect_event_main_frame_margin_top = 2131165857;
    public static int collect_event_main_frame_corners = 2131165855;

    public static int collect_event_main_scrollable_content_width = 2131165861;

    public static int collect_event_main_header_anchor_height = 2131165859;

    public static int collect_event_main_title_width = 2131165873;
    public static int collect_event_main_title_height = 2131165871;
    public static int collect_event_main_title_margin_side = 2131165872;

    public static int collect_event_main_timer_width = 2131165870;
    /**
     * The timer has both a height and, further down, a min_height, plus its own bottom padding.
     */
    public static int collect_event_main_timer_height = 2131165865;
    public static int collect_event_main_timer_margin_left = 2131165866;
    public static int collect_event_main_timer_margin_top = 2131165867;
    public static int collect_event_main_timer_padding_bottom = 2131165869;
    public static int collect_event_main_timer_min_height = 2131165868;

    public static int collect_event_main_progress_bar_margin_bottom = 2131165860;
    public static int collect_event_main_second_button_margin = 2131165862;
    public static int collect_event_main_buttons_padding_top = 2131165845;

    public static int collect_event_main_description_width = 2131165854;
    public static int collect_event_main_description_height = 2131165849;
    public static int collect_event_main_text_margin_h = 2131165863;
    /**
     * The partial_solved fields cover only the timer block top and the description side margin.
     */
    public static int collect_event_main_timer_block_top_partial_solved = 2131165864;

    public static int collect_event_main_description_top_partial_solved_side_margin = 2131165853;

    /**
     * The close element on the description top has a right margin, a top margin and a width, but
     * no height.
     */
    public static int collect_event_main_description_top_close_margin_right = 2131165850;
    public static int collect_event_main_description_top_close_margin_top = 2131165851;
    public static int collect_event_main_description_top_close_width = 2131165852;

    public static int collect_event_main_button_margin_bottom = 2131165844;
    public static int collect_event_main_button_description_margin_bottom = 2131165843;

    /**
     * The clock has a width, a top margin and a left margin, with no height field.
     */
    public static int collect_event_main_clock_width = 2131165848;
    public static int collect_event_main_clock_margin_top = 2131165847;
    public static int collect_event_main_clock_margin_left = 2131165846;

    //=========================================== Collect Event Dialog =======================================================

    public static int collect_event_dialog_title_text_size = 2131165831;
    /**
     * The dialog title, like the prize title, has a base size and a _min size.
     */
    public static int collect_event_dialog_title_text_size_min = 2131165832;
    /**
     * Indicator signs and values each come in three steps, large, medium and small, so any code
     * choosing a step must pick from matching pairs.
     */
    public static int collect_event_dialog_boost_indicator_sign_large = 2131165820;
    public static int collect_event_dialog_boost_indicator_sign_medium = 2131165821;
    public static int collect_event_dialog_boost_indicator_sign_small = 2131165822;
    public static int collect_event_dialog_boost_indicator_value_large = 2131165823;
    public static int collect_event_dialog_boost_indicator_value_medium = 2131165824;
    public static int collect_event_dialog_boost_indicator_value_small = 2131165825;

    /**
     * The description text has a _min form; the three timer sizes below have none.
     */
    public static int collect_event_dialog_description_text_size = 2131165826;
    public static int collect_event_dialog_description_text_size_min = 2131165827;

    public static int collect_event_dialog_timer_text_size = 2131165830;
    public static int collect_event_dialog_timer_description_text_size = 2131165828;
    public static int collect_event_dialog_timer_progress_description_text_size = 2131165829;

    //=========================================== PROGRESS BAR =======================================================

    public static int collect_event_progressbar_stroke = 2131165909;
    /**
     * Progress bar names mix snake_case with camelCase parts such as paddingBottom and
     * marginBottom, and each field is referenced exactly as spelled.
     */
    public static int collect_event_progressbar_radius = 2131165908;
    public static int collect_event_progressbar_width = 2131165910;
    public static int collect_event_progressbar_height = 2131165905;
    public static int collect_event_progressbar_paddingBottom = 2131165907;
    /**
     * The front bar has its own width and height, separate from the outer bar's width and height
     * above.
     */
    public static int collect_event_progressbar_front_width = 2131165904;
    public static int collect_event_progressbar_front_height = 2131165903;
    public static int collect_event_progressbar_marginBottom = 2131165906;
    /**
     * progress_empty_height is named with progress rather than progressbar, unlike its neighbours.
     */
    public static int collect_event_progress_empty_height = 2131165886;

    /**
     * Progress bar checkpoints + rainbow
     */

    public static int collect_event_checkpointHint_anchor_height = 2131165803;
    public static int collect_event_checkpointHint_centerImg_marginBottom = 2131165804;

    /**
     * The hint has width, anchor height, border, corner radius and padding, but no height field.
     */
    public static int collect_event_hint_width = 2131165837;
    public static int collect_event_hint_anchor_height = 2131165833;
    public static int collect_event_hint_border = 2131165834;
    public static int collect_event_hint_corner_radius = 2131165835;
    public static int collect_event_hint_padding = 2131165836;

    /**
     * The fly target has width, height and a bottom margin only.
     */
    public static int collect_event_imageFlyTarget_width = 2131165840;
    public static int collect_event_imageFlyTarget_height = 2131165838;
    public static int collect_event_imageFlyTarget_marginBottom = 2131165839;

    /**
     * The glow has a translation on Y and a single size used for both axes.
     */
    public static int collect_event_checkpoint_hint_glow_transY = 2131165806;
    public static int collect_event_checkpoint_glow_size = 2131165805;

    public static int collect_event_checkpoint_image_overlap = 2131165807;

    /**
     * The label fields cover max width, min height, icon size, padding, stroke, text left margin,
     * text size and corner radius.
     */
    public static int collect_event_checkpoint_label_maxWidth = 2131165814;
    public static int collect_event_checkpoint_label_minHeight = 2131165815;
    public static int collect_event_checkpoint_label_icon_size = 2131165813;
    public static int collect_event_checkpoint_label_padding = 2131165816;
    public static int collect_event_checkpoint_label_stroke = 2131165817;
    public static int collect_event_checkpoint_label_text_marginLeft = 2131165819;
    public static int collect_event_checkpoint_label_textSize = 2131165818;
    public static int collect_event_checkpoint_label_corner_radius = 2131165812;

    /**
     * Checkpoints are numbered 1 to 4 with no 0, each with the same five fields: size, prize size,
     * prize unblocked size, marginLeft and label marginTop. Code that indexes them must map 1..4
     * onto these names by hand.
     */
    public static int collect_event_progressbar_checkpoint_1_size = 2131165890;
    public static int collect_event_progressbar_checkpoint_1_prize_size = 2131165888;
    public static int collect_event_progressbar_checkpoint_1_prize_unblocked_size = 2131165889;
    public static int collect_event_progressbar_checkpoint_1_marginLeft = 2131165887;
    public static int collect_event_checkpoint_label_1_marginTop = 2131165808;

    /**
     * Checkpoint 2 repeats the five-field pattern of checkpoint 1.
     */
    public static int collect_event_progressbar_checkpoint_2_size = 2131165894;
    public static int collect_event_progressbar_checkpoint_2_prize_size = 2131165892;
    public static int collect_event_progressbar_checkpoint_2_prize_unblocked_size = 2131165893;
    public static int collect_event_progressbar_checkpoint_2_marginLeft = 2131165891;
    public static int collect_event_checkpoint_label_2_marginTop = 2131165809;

    /**
     * Checkpoint 3 repeats the same five fields.
     */
    public static int collect_event_progressbar_checkpoint_3_size = 2131165898;
    public static int collect_event_progressbar_checkpoint_3_prize_size = 2131165896;
    public static int collect_event_progressbar_checkpoint_3_prize_unblocked_size = 2131165897;
    public static int collect_event_progressbar_checkpoint_3_marginLeft = 2131165895;
    public static int collect_event_checkpoint_label_3_marginTop = 2131165810;

    /**
     * Checkpoint 4 is the last in the sequence, and no fifth set is declared.
     */
    public static int collect_event_progressbar_checkpoint_4_size = 2131165902;
    public static int collect_event_progressbar_checkpoint_4_prize_size = 2131165900;
    public static int collect_event_progressbar_checkpoint_4_prize_unblocked_size = 2131165901;
    public static int collect_event_progressbar_checkpoint_4_marginLeft = 2131165899;
    public static int collect_event_checkpoint_label_4_marginTop = 2131165811;

    /**
     * Progress segments 1 to 4 each have only a width and a marginLeft.
     */
    public static int collect_event_progress_1_width = 2131165879;
    public static int collect_event_progress_1_marginLeft = 2131165878;

    public static int collect_event_progress_2_width = 2131165881;
    public static int collect_event_progress_2_marginLeft = 2131165880;

    public static int collect_event_progress_3_width = 2131165883;
    public static int collect_event_progress_3_marginLeft = 2131165882;

    public static int collect_event_progress_4_width = 2131165885;
    public static int collect_event_progress_4_marginLeft = 2131165884;

    /**
     * The rainbow is placed by its distance to the progress bar and a left margin, and sized by
     * width and height.
     */
    public static int collect_event_rainbow_distToProgressbar = 2131165911;
    public static int collect_event_rainbow_marginLeft = 2131165913;
    public static int collect_event_rainbow_width = 2131165914;
    public static int collect_event_rainbow_height = 2131165912;

    //============================================ BOOST DIALOG ===========================================

    public static int boost_description_text_size = 2131165497;
    public static int boost_value_text_size = 2131165503;
    public static int boost_value_text_size_big = 2131165504;
    /**
     * The big_over_10 form exists only beside big, so there is no min_over_10 or base_over_10
     * field.
     */
    public static int boost_value_text_size_big_over_10 = 2131165505;
    public static int boost_value_text_size_min = 2131165506;
    public static int boost_value_x_text_size = 2131165509;
    public static int boost_value_x_text_size_big = 2131165510;
    public static int boost_value_x_text_size_big_over_10 = 2131165511;
    public static int boost_value_x_text_size_min = 2131165512;
    public static int boost_title_text_size = 2131165500;
    public static int boost_unlocked_description_text_size = 2131165501;
    public static int boost_unlocked_description_text_size_min = 2131165502;
    /**
     * The sale text has a min and a max size rather than a single size.
     */
    public static int boost_sale_min_text_size = 2131165499;
    public static int boost_sale_max_text_size = 2131165498;
    /**
     * The unlocked scaler and unlocked value have one text size each, with no big or min variants.
     */
    public static int boost_value_unlocked_scaler_text_size = 2131165507;
    public static int boost_value_unlocked_value_text_size = 2131165508;
}
