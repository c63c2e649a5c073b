/*
 * Produces the AchievementsDataStore from an Android Context. get resolves the context provider
 * and routes it through the static provideAchievementsDataStore to the module method of the same
 * name, with a null check on the result.
 */
package achievements.di;

public final class AchievementsDataStoreFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore> {
  private final AchievementsModule module;

  private final dagger.internal.Provider<android.content.Context> context;

  private AchievementsDataStoreFactory(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore get() {
    // The context is fetched at call time, so each get uses whatever Context the provider supplies
    // at that moment.
    return provideAchievementsDataStore(module, context.get());
  }

  public static AchievementsDataStoreFactory create(AchievementsModule module,
      dagger.internal.Provider<android.content.Context> context) {
    return new AchievementsDataStoreFactory(module, context);
  }

  public static com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore provideAchievementsDataStore(
      AchievementsModule instance, android.content.Context context) {
    // Throws NullPointerException when the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsDataStore(context));
  }
}
