package uicolors;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ColorResourceIds {
    public static int register_link_color = 2131101039;
    public static int register_link_pressed = 2131101040;
}
