/*
 * Holds one public, non-final static int id, so it can be reassigned.
 */
package app.resources3;

public final class FragmentIds {
    public static int about_fragment = 2131623964;
}
