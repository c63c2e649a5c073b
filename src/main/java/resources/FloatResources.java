package resources;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FloatResources {
    public static int tutorial_zoom_button_hand_rotation = 2131493070;
    public static int tutorial_zoom_button_hand_rotation_expandable_menu = 2131493071;
}
