/*
 * Holds two named int values, neither computed, both publicly writable.
 */
package app.tordalin;

public final class Layout2 {
    public static int fragment_dialog_feedback = 2131624202;
    public static int fragment_dialog_rate_it = 2131624209;
}
