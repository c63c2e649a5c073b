/*
 * Presenter contract for the ad loader dialog: button clicks, lifecycle hooks, the close
 * notification and the savable RewardedAdState.
 */
package rewardedads;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface AdLoaderPresenter extends MvpView<AdLoaderView> {
    void clickButtonCancel();
    void clickButtonOk();
    void viewReady(boolean firstLaunch);
    void onWindowClosed();
    RewardedAdState getState();
    void onResume();
    void onPause();

    @Override
    void attachView(AdLoaderView adLoaderView);
    @Override
    void detachView();
}
