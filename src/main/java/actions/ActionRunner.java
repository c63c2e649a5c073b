package actions;

import app.device.NetworkUtils;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Runs a user action that needs the network: at once while the device is online, otherwise the
 * navigator shows the no-internet popup instead (as AppNavigator2.moveFeed does by hand).
 */
public final class ActionRunner {
    private final AppNavigator navigator;

    public ActionRunner(AppNavigator navigator) {
        this.navigator = navigator;
    }

    public void run(Runnable action) {
        if (NetworkUtils.isInternetAvailable()) {
            action.run();
        } else {
            navigator.showNoInternetPopup();
        }
    }
}
