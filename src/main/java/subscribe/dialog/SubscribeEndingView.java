/*
 * Operations the presenter calls on the subscription-ending dialog.
 */
package subscribe.dialog;

public interface SubscribeEndingView {
    void buyProduct();

    void continueSubscribe();

    void dismiss();

    void updatePayment(boolean isFree);
}
