/*
 * Navigation and purchase actions that the subscription-ending presenter can trigger for a
 * product.
 */
package subscribe.dialog;

import app.puzzle.model.Product;

public interface SubscribeEndingRouter {
    void moveBuyForCoins(Product product);

    void moveBuyForMoney(Product product);

    void moveBuyProduct(Product product);

    void moveContinueSubscription();
}
