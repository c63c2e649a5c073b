/*
 * Supplies the rewards.RewardCalculator that CoinsManagerFactory consumes, built by
 * AppModule.createCheckpointRepository from a CheckpointManager. The checkpoint provider is
 * resolved on every get(), and the module's result is null-checked before it is returned.
 */
package app.di4;

import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager;
import rewards.RewardCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies RewardCalculator through AppModule.createCheckpointRepository, using a CheckpointManager
 * provider.
 */
public final class RewardsManagerFactory implements Factory<RewardCalculator> {
  private final AppModule component;

  /**
   * Resolved once per get(); the CheckpointManager is passed straight to the module and not
   * stored.
   */
  private final Provider<CheckpointManager> checkpointProvider;

  private RewardsManagerFactory(AppModule component,
      Provider<CheckpointManager> checkpointProvider) {
    this.component = component;
    this.checkpointProvider = checkpointProvider;
  }

  @Override
  public RewardCalculator get() {
    return provideRewardsManager(component, checkpointProvider.get());
  }

  public static RewardsManagerFactory create(AppModule component,
      Provider<CheckpointManager> checkpointProvider) {
    return new RewardsManagerFactory(component, checkpointProvider);
  }

  public static RewardCalculator provideRewardsManager(AppModule component,
      CheckpointManager checkpoint) {
    // A null from createCheckpointRepository raises NullPointerException here, so callers never
    // see a null calculator.
    return Preconditions.checkNotNullFromProvides(component.createCheckpointRepository(checkpoint));
  }
}
