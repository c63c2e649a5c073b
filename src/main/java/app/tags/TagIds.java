/*
 * Holds one integer identifier for a view tag; the private constructor prevents instantiation.
 */
package app.tags;

public final class TagIds {
  private TagIds() {}

  public static int tag_native_info=2131430100;
}
