/*
 * Pairs each public int[] table with int index fields that name positions in it. A field named X_y
 * holds the index of its entry in the array X declared just above it, so an entry is read as, for
 * example, Preference[Preference_title]. Every array and field is static and non-final, and the
 * arrays are mutable, so a write through any reference changes what all readers see. In each array
 * the values rise in ascending order, and the android_ fields take the lowest indices.
 */
package com.jaldavo.sdk.internal;

public final class StyleableAttrs2 {
  /**
   * Two entries, so only indices 0 and 1 are valid;
   * BackgroundStyle[BackgroundStyle_selectableItemBackground] yields 2130969815.
   */
  public static int[] BackgroundStyle = { 16843534, 2130969815 };

  public static int BackgroundStyle_android_selectableItemBackground = 0;

  public static int BackgroundStyle_selectableItemBackground = 1;

  /**
   * Entries 0 to 2 equal the first three of SwitchPreference, and entries 3 to 5 equal
   * SwitchPreference entries 5 to 7. So CheckBoxPreference_disableDependentsState (3) and
   * SwitchPreference_disableDependentsState (5) reach the same value, 2130969075.
   */
  public static int[] CheckBoxPreference = { 16843247, 16843248, 16843249, 2130969075, 2130969967, 2130969968 };

  public static int CheckBoxPreference_android_summaryOn = 0;

  public static int CheckBoxPreference_android_summaryOff = 1;

  public static int CheckBoxPreference_android_disableDependentsState = 2;

  public static int CheckBoxPreference_disableDependentsState = 3;

  public static int CheckBoxPreference_summaryOff = 4;

  public static int CheckBoxPreference_summaryOn = 5;

  /**
   * Twelve entries: indices 0 to 5 for the android_ fields, then 6 to 11 for the rest.
   * DialogPreference_positiveButtonText, 11, reads the last entry, 2130969706.
   */
  public static int[] DialogPreference = { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969067, 2130969068, 2130969069, 2130969073, 2130969639, 2130969706 };

  public static int DialogPreference_android_dialogTitle = 0;

  public static int DialogPreference_android_dialogMessage = 1;

  public static int DialogPreference_android_dialogIcon = 2;

  public static int DialogPreference_android_positiveButtonText = 3;

  public static int DialogPreference_android_negativeButtonText = 4;

  public static int DialogPreference_android_dialogLayout = 5;

  public static int DialogPreference_dialogIcon = 6;

  public static int DialogPreference_dialogLayout = 7;

  public static int DialogPreference_dialogMessage = 8;

  public static int DialogPreference_dialogTitle = 9;

  public static int DialogPreference_negativeButtonText = 10;

  public static int DialogPreference_positiveButtonText = 11;

  /**
   * A single-entry array whose only value, 2130970175, is also the last entry of ListPreference.
   * Both useSimpleSummaryProvider fields, 0 here and 4 there, reach that same number.
   */
  public static int[] EditTextPreference = { 2130970175 };

  public static int EditTextPreference_useSimpleSummaryProvider = 0;

  /**
   * Five entries: index 2 reads 2130969139 and index 3 reads 2130969140.
   */
  public static int[] ListPreference = { 16842930, 16843256, 2130969139, 2130969140, 2130970175 };

  public static int ListPreference_android_entries = 0;

  public static int ListPreference_android_entryValues = 1;

  public static int ListPreference_entries = 2;

  public static int ListPreference_entryValues = 3;

  public static int ListPreference_useSimpleSummaryProvider = 4;

  /**
   * Holds the same first four values as ListPreference, but in a separate array object, so editing
   * one array leaves the other unchanged.
   */
  public static int[] MultiSelectListPreference = { 16842930, 16843256, 2130969139, 2130969140 };

  public static int MultiSelectListPreference_android_entries = 0;

  public static int MultiSelectListPreference_android_entryValues = 1;

  public static int MultiSelectListPreference_entries = 2;

  public static int MultiSelectListPreference_entryValues = 3;

  /**
   * 36 entries, so valid indices run from 0 to 35. Preference_title is 34, and Preference[34] is
   * 2130970113; Preference_widgetLayout, 35, is the last slot.
   */
  public static int[] Preference = { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968634, 2130968636, 2130969055, 2130969063, 2130969122, 2130969124, 2130969240, 2130969294, 2130969299, 2130969334, 2130969370, 2130969381, 2130969657, 2130969689, 2130969814, 2130969844, 2130969890, 2130969966, 2130970113, 2130970199 };

  public static int Preference_android_icon = 0;

  public static int Preference_android_persistent = 1;

  public static int Preference_android_enabled = 2;

  public static int Preference_android_layout = 3;

  public static int Preference_android_title = 4;

  public static int Preference_android_selectable = 5;

  public static int Preference_android_key = 6;

  public static int Preference_android_summary = 7;

  public static int Preference_android_order = 8;

  public static int Preference_android_widgetLayout = 9;

  public static int Preference_android_dependency = 10;

  public static int Preference_android_defaultValue = 11;

  public static int Preference_android_shouldDisableView = 12;

  public static int Preference_android_fragment = 13;

  public static int Preference_android_singleLineTitle = 14;

  public static int Preference_android_iconSpaceReserved = 15;

  /**
   * Index 16 is the first entry after the sixteen lower values at 0 to 15: Preference[16] is
   * 2130968634.
   */
  public static int Preference_allowDividerAbove = 16;

  public static int Preference_allowDividerBelow = 17;

  public static int Preference_defaultValue = 18;

  public static int Preference_dependency = 19;

  public static int Preference_enableCopying = 20;

  public static int Preference_enabled = 21;

  public static int Preference_fragment = 22;

  public static int Preference_icon = 23;

  public static int Preference_iconSpaceReserved = 24;

  public static int Preference_isPreferenceVisible = 25;

  public static int Preference_key = 26;

  public static int Preference_layout = 27;

  public static int Preference_order = 28;

  public static int Preference_persistent = 29;

  public static int Preference_selectable = 30;

  public static int Preference_shouldDisableView = 31;

  public static int Preference_singleLineTitle = 32;

  public static int Preference_summary = 33;

  public static int Preference_title = 34;

  public static int Preference_widgetLayout = 35;

  public static int[] PreferenceFragment = { 16842994, 16843049, 16843050, 2130968635 };

  public static int PreferenceFragment_android_layout = 0;

  public static int PreferenceFragment_android_divider = 1;

  public static int PreferenceFragment_android_dividerHeight = 2;

  public static int PreferenceFragment_allowDividerAfterLastItem = 3;

  /**
   * Holds the same four values as PreferenceFragment, and its index fields match one for one, yet
   * it is its own array.
   */
  public static int[] PreferenceFragmentCompat = { 16842994, 16843049, 16843050, 2130968635 };

  public static int PreferenceFragmentCompat_android_layout = 0;

  public static int PreferenceFragmentCompat_android_divider = 1;

  public static int PreferenceFragmentCompat_android_dividerHeight = 2;

  public static int PreferenceFragmentCompat_allowDividerAfterLastItem = 3;

  /**
   * PreferenceGroup_orderingFromXml is 2, not 0: the android_ field and the unprefixed field of
   * one name point at different entries, 16843239 and 2130969658.
   */
  public static int[] PreferenceGroup = { 16843239, 2130969326, 2130969658 };

  public static int PreferenceGroup_android_orderingFromXml = 0;

  public static int PreferenceGroup_initialExpandedChildrenCount = 1;

  public static int PreferenceGroup_orderingFromXml = 2;

  /**
   * PreferenceImageView_maxHeight is 2 and points at 2130969548, while the android_maxHeight
   * field, 1, points at 16843040.
   */
  public static int[] PreferenceImageView = { 16843039, 16843040, 2130969548, 2130969556 };

  public static int PreferenceImageView_android_maxWidth = 0;

  public static int PreferenceImageView_android_maxHeight = 1;

  public static int PreferenceImageView_maxHeight = 2;

  public static int PreferenceImageView_maxWidth = 3;

  /**
   * 17 entries and no android_ fields, so the indices run from 0 to 16 in the order of the fields
   * below.
   */
  public static int[] PreferenceTheme = { 2130968785, 2130969070, 2130969105, 2130969110, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969812, 2130969974, 2130969975 };

  public static int PreferenceTheme_checkBoxPreferenceStyle = 0;

  public static int PreferenceTheme_dialogPreferenceStyle = 1;

  public static int PreferenceTheme_dropdownPreferenceStyle = 2;

  public static int PreferenceTheme_editTextPreferenceStyle = 3;

  public static int PreferenceTheme_preferenceCategoryStyle = 4;

  public static int PreferenceTheme_preferenceCategoryTitleTextAppearance = 5;

  public static int PreferenceTheme_preferenceCategoryTitleTextColor = 6;

  public static int PreferenceTheme_preferenceFragmentCompatStyle = 7;

  public static int PreferenceTheme_preferenceFragmentListStyle = 8;

  public static int PreferenceTheme_preferenceFragmentStyle = 9;

  public static int PreferenceTheme_preferenceInformationStyle = 10;

  public static int PreferenceTheme_preferenceScreenStyle = 11;

  public static int PreferenceTheme_preferenceStyle = 12;

  public static int PreferenceTheme_preferenceTheme = 13;

  public static int PreferenceTheme_seekBarPreferenceStyle = 14;

  public static int PreferenceTheme_switchPreferenceCompatStyle = 15;

  public static int PreferenceTheme_switchPreferenceStyle = 16;

  /**
   * Seven entries. SeekBarPreference_updatesContinuously, 6, reads the last one, 2130970171; an
   * index of 7 would throw ArrayIndexOutOfBoundsException.
   */
  public static int[] SeekBarPreference = { 16842994, 16843062, 2130968628, 2130969569, 2130969811, 2130969853, 2130970171 };

  public static int SeekBarPreference_android_layout = 0;

  public static int SeekBarPreference_android_max = 1;

  public static int SeekBarPreference_adjustable = 2;

  public static int SeekBarPreference_min = 3;

  public static int SeekBarPreference_seekBarIncrement = 4;

  public static int SeekBarPreference_showSeekBarValue = 5;

  public static int SeekBarPreference_updatesContinuously = 6;

  /**
   * Ten entries: the android_ fields take 0 to 4 and the unprefixed ones 5 to 9. For example,
   * SwitchPreference_switchTextOn, 9, reads 2130969979.
   */
  public static int[] SwitchPreference = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969075, 2130969967, 2130969968, 2130969978, 2130969979 };

  public static int SwitchPreference_android_summaryOn = 0;

  public static int SwitchPreference_android_summaryOff = 1;

  public static int SwitchPreference_android_disableDependentsState = 2;

  public static int SwitchPreference_android_switchTextOn = 3;

  public static int SwitchPreference_android_switchTextOff = 4;

  public static int SwitchPreference_disableDependentsState = 5;

  public static int SwitchPreference_summaryOff = 6;

  public static int SwitchPreference_summaryOn = 7;

  public static int SwitchPreference_switchTextOff = 8;

  public static int SwitchPreference_switchTextOn = 9;

  /**
   * Same ten values and same index layout as SwitchPreference, held in its own array.
   */
  public static int[] SwitchPreferenceCompat = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130969075, 2130969967, 2130969968, 2130969978, 2130969979 };

  public static int SwitchPreferenceCompat_android_summaryOn = 0;

  public static int SwitchPreferenceCompat_android_summaryOff = 1;

  public static int SwitchPreferenceCompat_android_disableDependentsState = 2;

  public static int SwitchPreferenceCompat_android_switchTextOn = 3;

  public static int SwitchPreferenceCompat_android_switchTextOff = 4;

  public static int SwitchPreferenceCompat_disableDependentsState = 5;

  public static int SwitchPreferenceCompat_summaryOff = 6;

  public static int SwitchPreferenceCompat_summaryOn = 7;

  public static int SwitchPreferenceCompat_switchTextOff = 8;

  /**
   * Last field of the file; 9 is the top valid index of SwitchPreferenceCompat.
   */
  public static int SwitchPreferenceCompat_switchTextOn = 9;
}
