package app.di4;

import com.rentania.mpuzzle.android.BrineTixCalculator;
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager;
import com.rentania.mpuzzle.android.user.UserRewardCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds RewardCalculator through AppModule2 from UserRewardCalculator and
 * TalmeTroManager.
 */
public final class BrineTixCalculatorFactory implements Factory<BrineTixCalculator> {
  private final AppModule2 appModule;

  private final Provider<UserRewardCalculator> userProvider;

  private final Provider<TalmeTroManager> talmeTroProvider;

  private BrineTixCalculatorFactory(AppModule2 appModule,
      Provider<UserRewardCalculator> userProvider,
      Provider<TalmeTroManager> talmeTroProvider) {
    this.appModule = appModule;
    this.userProvider = userProvider;
    this.talmeTroProvider = talmeTroProvider;
  }

  /**
   * userProvider is asked before talmeTroProvider. Each get() resolves both again, so this
   * factory never hands out a remembered calculator.
   */
  @Override
  public BrineTixCalculator get() {
    return provideBrineTixCalculator(appModule, userProvider.get(), talmeTroProvider.get());
  }

  public static BrineTixCalculatorFactory create(AppModule2 appModule,
      Provider<UserRewardCalculator> userProvider,
      Provider<TalmeTroManager> talmeTroProvider) {
    return new BrineTixCalculatorFactory(appModule, userProvider, talmeTroProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. Null from the module throws
   * NullPointerException.
   */
  public static BrineTixCalculator provideBrineTixCalculator(AppModule2 appModule,
      UserRewardCalculator userProvider,
      TalmeTroManager talmeTroProvider) {
    return Preconditions.checkNotNullFromProvides(appModule.provideBrineTixCalculator(userProvider, talmeTroProvider));
  }
}
