/*
 * Holds per-screen values (a coroutine scope, a host fragment and a reward location) and builds
 * the reward and random-box objects that the factories request. Each provide method returns a new
 * object on every call. The stored fields are combined with injected arguments: the fragment
 * reaches only the reward dialog view, while the scope and location reach only the random-box
 * presenter.
 */
package di.rewardbox;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.MagicCardOfferPolicy;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.MagicCardOfferPrefs;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxView;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinsRewardTopBar;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogView;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogViewImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardGenerator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import kotlinx.coroutines.CoroutineScope;

import ads.RewardLocation;

public class RewardModule {
    /**
     * Host fragment handed to RewardDialogViewImpl and held for the module's lifetime.
     */
    private final Fragment fragment;
    private final RewardLocation rewardInfo;
    private CoroutineScope scope;

    public RewardModule(CoroutineScope scope, Fragment fragment, RewardLocation rewardInfo) {
        this.scope = scope;
        this.fragment = fragment;
        this.rewardInfo = rewardInfo;
    }

    public RewardProvider provideBonusRewardProvider(RewardCalculator rewardCalculator) {
        // A new RewardGenerator per call, wrapping the given calculator.
        return new RewardGenerator(rewardCalculator);
    }

    public RewardDialogView provideCardRewardRouter(AppNavigator appNavigator, MainActivity mainActivity, RewardCallback rewardCallback) {
        // Combines the injected navigation objects with the module's fragment.
        return new RewardDialogViewImpl(appNavigator, fragment, mainActivity, rewardCallback);
    }


    public RandomBoxView provideRandomBoxPresenter(AddRewardAction randomBoxView,
                                            MagicCardOfferPolicy provider,
                                            RewardProvider rewardProvider,
                                            CoinsCounter coinsCounter, GameSettings gameSettings,
                                            RewardCalculator rewardCalculator,
                                            RandomboxController randomboxController,
                                            CoinsManager coinsManager) {
        // RandomBoxPresenterImpl takes the reward provider before the magic card policy, the
        // reverse of this method's parameter order. It also gets the module's scope first and its
        // reward location just before the coins manager.
        return new RandomBoxPresenterImpl(
                scope,
                randomBoxView,
                rewardProvider,
                provider,
                coinsCounter,
                gameSettings, rewardCalculator, randomboxController, rewardInfo, coinsManager);
    }

    public MagicCardOfferPolicy provideRandomboxMagicCardProvider() {
        // Takes no inputs and returns a new MagicCardOfferPrefs on each call.
        return new MagicCardOfferPrefs();
    }

    public CoinsCounter provideTopBarHelper(MainActivity activity, CoinsManager coinsManager) {
        // The balance is read once, when the counter is built. A later change in coins does not
        // reach the counter through this argument.
        return new CoinsRewardTopBar(activity, 0, coinsManager.getCoinsCount());
    }
}
