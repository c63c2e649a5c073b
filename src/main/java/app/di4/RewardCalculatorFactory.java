/*
 * Supplies com.rentania.mpuzzle.android.user.RewardCalculator. That is a different type from the
 * rewards.RewardCalculator used by CoinsManagerFactory and RewardsManagerFactory, so the two are
 * not interchangeable when wiring.
 */
package app.di4;

import com.rentania.mpuzzle.android.user.RewardCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RewardCalculator through AppModule.createRewardCalculator. It takes no other inputs.
 */
public final class RewardCalculatorFactory implements Factory<RewardCalculator> {
  private final AppModule component;

  private RewardCalculatorFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public RewardCalculator get() {
    return provideRewardCalculator(component);
  }

  public static RewardCalculatorFactory create(AppModule component) {
    return new RewardCalculatorFactory(component);
  }

  public static RewardCalculator provideRewardCalculator(AppModule component) {
    // Each call reaches the module again, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createRewardCalculator());
  }
}
