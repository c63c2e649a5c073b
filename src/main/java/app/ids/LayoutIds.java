/*
 * Holds fixed integer identifiers, one static int field per named layout.
 */
package app.ids;

public final class LayoutIds {
	public static int fragment_dialog_email_subscription = 2131624198;
    public static int fragment_dialog_email_subscription_success = 2131624199;
    public static int email_subscription_error_promt = 2131624168;
}
