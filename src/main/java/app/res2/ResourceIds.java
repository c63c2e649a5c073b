/*
 * Exposes one public static int, not final, so code may reassign it.
 */
package app.res2;

public final class ResourceIds {
  public static int coil3_request_manager = 2131427988;
}
