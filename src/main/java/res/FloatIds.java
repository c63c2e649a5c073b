package res;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FloatIds {
    public static int back_reward_card_first_rotation = 2131492870;
    public static int back_reward_card_last_rotation = 2131492871;
}
