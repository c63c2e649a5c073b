package app.svg;

/**
 * Entries are read through the index fields, so reordering them changes what each field reads.
 */
final public class
SvgImageViewAttrs
{
    public static int SVGImageView_svg , SVGImageView_css ;
    public static int[] SVGImageView ;

    static {
        SVGImageView = new int[]
        { 2130969026
        , 2130970001
        };
        // Index of the svg attribute within SVGImageView; css stays at index 0.
        SVGImageView_svg = 1;
    }
}
