/*
 * Integer resource IDs of the views inside the GDPR fragment layout, exposed as static fields so
 * code can look each view up by ID.
 */
package res.ids;

public final class GdprViewIds {
  public static int head = 2131428690;
  public static int body = 2131427656;
  public static int body_text = 2131427662;
  public static int body_text2 = 2131427663;
  public static int learn_more_button = 2131429016;
  public static int buttons_panel = 2131427818;
  public static int content = 2131428142;
  public static int agree_button = 2131427479;
}
