/*
 * Assigns twelve int ids to decor event texts, shadows, progress item states and reward entries.
 * The values are contiguous from 2131099946 to 2131099957 in name order, and each lies below every
 * NotificationStrings value.
 */
package sollavex;

/**
 * Color resource ids of the decor event module.
 */
@SuppressWarnings("unused")
public final class SollaVexStrings {
    public static int decor_event_action_description = 2131099946;
    public static int decor_event_action_title = 2131099947;
    public static int decor_event_how_to_text = 2131099948;
    public static int decor_event_how_to_text_shadow = 2131099949;
    public static int decor_event_how_to_text_white70 = 2131099950;
    public static int decor_event_progress_item_fade = 2131099951;
    public static int decor_event_progress_item_index = 2131099952;
    public static int decor_event_progress_item_index_current = 2131099953;
    /**
     * progress_end sorts before progress_start, so the end id, 2131099954, is one lower than the
     * start id.
     */
    public static int decor_event_progress_item_progress_end = 2131099954;
    public static int decor_event_progress_item_progress_start = 2131099955;
    public static int decor_event_reward_description = 2131099956;
    public static int decor_event_reward_tap = 2131099957;
}
