package billing;

/**
 * The in-app product ids of the premium accounts; a product is a premium account when its id is
 * one of them.
 */
public abstract class PremiumAccountConfig {

    public final boolean isPremiumAccountInApp(final String inApp) {
        return getNormalPremiumAccountInApp().equals(inApp) || getVipPremiumAccountInApp().equals(inApp);
    }

    public abstract String getNormalPremiumAccountInApp();

    public abstract String getVipPremiumAccountInApp();
}
