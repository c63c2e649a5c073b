/*
 * Pairs arrays of attribute ids with index fields that name a position in each array. Each array
 * is the shape passed to Android's obtainStyledAttributes, and each index picks one value from the
 * result. The index fields are listed by name, but their values follow the order of the array.
 */
package app.resource2;

public final class StyleableResources {

  /**
   * The index constants must match this order. textColor is the fourth element, so
   * GameTextView_android_textColor is 3. Reordering the array without updating them reads the
   * wrong attribute.
   */
  public static int[] GameTextView = new int[]{
    android.R.attr.textSize,
    android.R.attr.typeface,
    android.R.attr.textStyle,
    android.R.attr.textColor,
    android.R.attr.gravity,
    android.R.attr.fontFamily
  };

  public static int GameTextView_android_fontFamily = 5;

  public static int GameTextView_android_gravity = 4;

  public static int GameTextView_android_textColor = 3;

  public static int GameTextView_android_textSize = 0;

  public static int GameTextView_android_textStyle = 2;

  public static int GameTextView_android_typeface = 1;

  /**
   * Margins starts with the all-sides attribute at index 0, then left, top, right and bottom at
   * indexes 1 to 4.
   */
  public static int[] Margins = new int[]{
    android.R.attr.layout_margin,
    android.R.attr.layout_marginLeft,
    android.R.attr.layout_marginTop,
    android.R.attr.layout_marginRight,
    android.R.attr.layout_marginBottom
  };

  public static int Margins_android_layout_margin = 0;

  public static int Margins_android_layout_marginBottom = 4;

  public static int Margins_android_layout_marginLeft = 1;

  public static int Margins_android_layout_marginRight = 3;

  public static int Margins_android_layout_marginTop = 2;

  /**
   * Padding uses the same layout as Margins: the all-sides value at index 0, then left, top, right
   * and bottom at indexes 1 to 4.
   */
  public static int[] Padding = new int[]{
    android.R.attr.padding,
    android.R.attr.paddingLeft,
    android.R.attr.paddingTop,
    android.R.attr.paddingRight,
    android.R.attr.paddingBottom
  };

  public static int Padding_android_padding = 0;

  public static int Padding_android_paddingBottom = 4;

  public static int Padding_android_paddingLeft = 1;

  public static int Padding_android_paddingRight = 3;

  public static int Padding_android_paddingTop = 2;

  /**
   * TypefaceView lists two numeric attribute ids rather than android.R references. fontName reads
   * element 0 and rotation reads element 1.
   */
  public static int[] TypefaceView = new int[]{
    2130969238,
    2130969812
  };

  public static int TypefaceView_fontName = 0;

  public static int TypefaceView_rotation = 1;
}
