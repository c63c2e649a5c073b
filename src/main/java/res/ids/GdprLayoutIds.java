/*
 * Holds the integer resource ID of the GDPR fragment layout for inflation lookups.
 */
package res.ids;

public final class GdprLayoutIds {
  public static int fragment_gdpr = 2131624226;
}
