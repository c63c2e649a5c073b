/*
 * Lists int values keyed by name as mutable public static fields, with values rising in
 * declaration order.
 */
package app.resources;

public final class ViewIds {
  public static int animatedHandClickView=2131427496;

  /**
   * Shares its name with LayoutIds.anniversary_package but not its value, so the two are not
   * interchangeable.
   */
  public static int anniversary_package=2131427499;

  public static int anniversary_package_container=2131427500;

  public static int anniversary_preview_big_label=2131427501;

  public static int anniversary_preview_small_label=2131427502;

  public static int bottom_space=2131427703;

  public static int button=2131427791;

  public static int button_holder=2131427807;

  public static int button_label=2131427808;

  public static int button_label_holder=2131427809;

  public static int chooser_decor=2131427941;

  /**
   * Each numbered click_ring field is a separate value. Counting up by one from click_ring1 passes
   * click_ring3 and then reaches clickableArea, not a fourth ring.
   */
  public static int click_ring1=2131427952;

  public static int click_ring2=2131427953;

  public static int click_ring3=2131427954;

  public static int clickableArea=2131427955;

  public static int clockwise=2131427962;

  public static int closeIcon=2131427965;

  public static int coinsCount=2131428018;

  public static int coins_value=2131428029;

  public static int counterclockwise=2131428195;

  public static int cover_image=2131428201;

  public static int difficulty_pieces=2131428300;

  public static int difficulty_selection_hint=2131428301;

  public static int end_guideline=2131428415;

  public static int event_image_left=2131428449;

  public static int event_image_right=2131428450;

  public static int expCount=2131428508;

  public static int flag_noads=2131428558;

  public static int flag_noads_bg=2131428559;

  public static int flag_noads_text=2131428560;

  public static int frame=2131428599;

  public static int frame_container=2131428602;

  public static int hand=2131428689;

  public static int headerImage=2131428692;

  public static int headerImageContainer=2131428693;

  public static int headerImageMask=2131428694;

  /**
   * The three headerMelriTec fields are distinct from previewMelriTecHiddenMask further down,
   * whose value is larger.
   */
  public static int headerMelriTecBg=2131428695;

  public static int headerMelriTecHiddenMask=2131428696;

  public static int headerMelriTecPreview=2131428697;

  public static int icon=2131428829;

  public static int item_bg=2131428956;

  public static int item_marker=2131428967;

  public static int item_text=2131428973;

  public static int label_bg=2131428986;

  public static int level_active_frame=2131429029;

  /**
   * level_arrow_left and level_arrow_right differ by one, but level_chooser is two above
   * level_arrow_right, so offset arithmetic across this group skips a value.
   */
  public static int level_arrow_left=2131429030;

  public static int level_arrow_right=2131429031;

  public static int level_chooser=2131429033;

  public static int level_chooser_bg=2131429034;

  public static int loading=2131429062;

  public static int lock_label=2131429074;

  public static int name=2131429443;

  public static int name_substrate=2131429447;

  public static int new_label=2131429486;

  public static int paperClip=2131429601;

  /**
   * The five pattern fields, from pattern_arrow_left to pattern_type_chooser, hold consecutive
   * values, unlike the matching level group above.
   */
  public static int pattern_arrow_left=2131429613;

  public static int pattern_arrow_right=2131429614;

  public static int pattern_chooser_bg=2131429615;

  public static int pattern_type_active_frame=2131429616;

  public static int pattern_type_chooser=2131429617;

  public static int play_btn=2131429629;

  public static int play_shimmer=2131429632;

  public static int pointIcon=2131429638;

  public static int pointsCount=2131429641;

  public static int previewImage=2131429663;

  public static int previewImageContainer=2131429664;

  public static int previewMelriTecHiddenMask=2131429665;

  public static int privacy_policy_txt=2131429673;

  public static int progress_bar=2131429685;

  /**
   * Phone and tablet names are two separate fields, so callers must pick one for each device form.
   */
  public static int puzzle_name_phone=2131429726;

  public static int puzzle_name_tablet=2131429727;

  /**
   * talmeTroTimer is declared before root, and its value is smaller, so the rising order of values
   * still holds.
   */
  public static int talmeTroTimer=2131429802;

  /**
   * root and rootView are distinct values, one apart, and are not aliases.
   */
  public static int root=2131429845;

  public static int rootView=2131429846;

  public static int rotateCheckBox=2131429850;

  public static int seasonPointsCount=2131429899;

  public static int seasonPointsIcon=2131429900;

  public static int start_guideline=2131430010;

  public static int story=2131430040;

  /**
   * warning holds the largest value in the class.
   */
  public static int warning=2131430328;
}
