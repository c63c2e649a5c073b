/*
 * Implements MenuScreen by forwarding each call to one of two collaborators held from
 * construction. The coin-purchase request goes to the NotEnoughCoinsView, and the menu, offline
 * popup and both notification screens go to the AppNavigator. It keeps no other state.
 */
package menu;

import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

public class MenuScreenDelegate implements MenuScreen {
    private AppNavigator navigator;
    private NotEnoughCoinsView coinsView;

    public MenuScreenDelegate(AppNavigator navigator, NotEnoughCoinsView coinsView) {
        this.navigator = navigator;
        this.coinsView = coinsView;
    }

    @Override
    public void showBuyCoins() {
        // This is the only method that uses coinsView; the other four go through navigator.
        coinsView.showBuyCoins();
    }

    @Override
    public void showMenu() {
        navigator.showTopBarMenu();
    }

    @Override
    public void showNoInternetConnection() {
        navigator.showNoInternetPopup();
    }

    @Override
    public void showNotifications() {
        navigator.moveNotifications();
    }

    @Override
    public void showNotificationsGames() {
        navigator.moveNotificationsGames();
    }

}
