package res;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutResources {
    public static int fragment_email_sent = com.rentania.mpuzzle.gp.R.layout.fragment_email_sent;

    public static int fragment_register_email = com.rentania.mpuzzle.gp.R.layout.fragment_register_email;

    public static int fragment_save_progress = com.rentania.mpuzzle.gp.R.layout.fragment_save_progress;
}
