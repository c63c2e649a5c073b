/*
 * Holds one resource id in a mutable, non-final static int field.
 */
package app.resources6;

public final class IdResources {
    public static int view_tree_lifecycle_owner = 2131430319;
}
