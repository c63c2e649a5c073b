package update.resources;

/**
 * Layout ids of the update dialogs.
 */
public final class UpdateDialogLayouts {
    /**
     * Layout id for inflating the dialog, not for finding a view inside it.
     */
    public static int dialog_force_update = 2131624152;
}
