/*
 * Produces the AchievementsRepository from an Android Context, in the same shape as the data store
 * factory. get resolves the context, and the static provide method calls the module's
 * provideAchievementsRepository with it and rejects a null result.
 */
package achievements.di;

public final class AchievementsRepositoryFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository> {
  private final AchievementsModule module;

  private final dagger.internal.Provider<android.content.Context> context;

  private AchievementsRepositoryFactory(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository get() {
    // The context is resolved again on every call; the factory holds only the provider.
    return provideAchievementsRepository(module, context.get());
  }

  public static AchievementsRepositoryFactory create(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context) {
    return new AchievementsRepositoryFactory(module, context);
  }

  public static com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository provideAchievementsRepository(
      AchievementsModule instance, android.content.Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsRepository(context));
  }
}
