package update.resources;

/**
 * View ids used by the force update dialog.
 */
public final class UpdateViewIds {

    public static int logo = 2131429080;
    /**
     * Shares its value with AdViewIds.title and OfferViewIds.title.
     */
    public static int title = 2131430181;
    /**
     * Same value as OfferViewIds.description.
     */
    public static int description = 2131428270;
    public static int button = 2131427791;
}
