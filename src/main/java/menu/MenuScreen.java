/*
 * Menu navigation actions: buying coins, offline popup, top-bar menu and notification screens.
 */
package menu;

public interface MenuScreen {
    void showBuyCoins();
    void showMenu();
    void showNoInternetConnection();
    void showNotifications();
    void showNotificationsGames();
}
