package resources;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class VelvoDorDrawables {
    public static int pack_as_gift_share_image_text_shadow = resources.R.drawable.pack_as_gift_share_image_text_shadow;
}
