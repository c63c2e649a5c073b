package resources;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class SollaVexColors {
    public static int decor_event_reward_description = 2131099956;
    public static int decor_event_reward_tap = 2131099957;
}
