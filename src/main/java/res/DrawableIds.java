package res;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableIds {
    public static int randombox_magiccard_back = com.rentania.mpuzzle.gp.R.drawable.randombox_magiccard_back;

    public static int randombox_magiccard_front = com.rentania.mpuzzle.gp.R.drawable.randombox_magiccard_front;
}
