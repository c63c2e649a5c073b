package app.ids;

/**
 * Holds string identifiers; email_subscription_error_promt here has a different value from the
 * field of the same name in LayoutIds.
 */
public final class StringIds {
	public static int email_subscription_simple_text = 2132084143;
    public static int email_subscription_deny_button = 2132084141;
    public static int email_subscription_error_promt = 2132084142;
}
