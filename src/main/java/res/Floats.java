package res;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Floats {
    public static int recipe_event_get_ing_basket_top_rotation = 2131493040;
}
