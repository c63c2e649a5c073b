/*
 * Dagger factory that builds a SessionRepository by calling the module's createSkinController with
 * nine dependencies. create stores the module and one provider per dependency. Each get call asks
 * every provider for its value, in declaration order, and passes the values to
 * provideSessionRepository. That static method can also be called directly with ready instances,
 * and it rejects a null result from the module through Preconditions.checkNotNullFromProvides. No
 * SessionRepository is cached by this class.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class SessionRepositoryFactory implements Factory<SessionRepository> {
   /**
    * The module whose createSkinController does the actual construction; it is held directly
    * rather than behind a provider.
    */
   private final AppModule4 module;
   private final Provider<CoroutineScope> scopeProvider;
   private final Provider<ConfigProvider5> configProvider;
   private final Provider<CharityEventRepository> charityEventRepositoryProvider;
   private final Provider<Logger24> loggerProvider;
   private final Provider<LevelProgressRepository> levelProgressRepositoryProvider;
   private final Provider<PuzzleRepository3> puzzleRepositoryProvider;
   private final Provider<ShareEventTracker> shareEventTrackerProvider;
   private final Provider<SkinRepository7> skinRepositoryProvider;
   private final Provider<SkinChangeListener> skinChangeListenerProvider;

   /**
    * Private, so instances come only through create.
    */
   private SessionRepositoryFactory(
         AppModule4 module,
         Provider<CoroutineScope> scopeProvider,
         Provider<ConfigProvider5> configProvider,
         Provider<CharityEventRepository> charityEventRepositoryProvider,
         Provider<Logger24> loggerProvider,
         Provider<LevelProgressRepository> levelProgressRepositoryProvider,
         Provider<PuzzleRepository3> puzzleRepositoryProvider,
         Provider<ShareEventTracker> shareEventTrackerProvider,
         Provider<SkinRepository7> skinRepositoryProvider,
         Provider<SkinChangeListener> skinChangeListenerProvider
 ) {
      this.module = module;
      this.scopeProvider = scopeProvider;
      this.configProvider = configProvider;
      this.charityEventRepositoryProvider = charityEventRepositoryProvider;
      this.loggerProvider = loggerProvider;
      this.levelProgressRepositoryProvider = levelProgressRepositoryProvider;
      this.puzzleRepositoryProvider = puzzleRepositoryProvider;
      this.shareEventTrackerProvider = shareEventTrackerProvider;
      this.skinRepositoryProvider = skinRepositoryProvider;
      this.skinChangeListenerProvider = skinChangeListenerProvider;
   }

   /**
    * Stores the providers without calling them; no dependency is resolved until get runs.
    */
   public static SessionRepositoryFactory create(
         AppModule4 module,
         Provider<CoroutineScope> scopeProvider,
         Provider<ConfigProvider5> configProvider,
         Provider<CharityEventRepository> charityEventRepositoryProvider,
         Provider<Logger24> loggerProvider,
         Provider<LevelProgressRepository> levelProgressRepositoryProvider,
         Provider<PuzzleRepository3> puzzleRepositoryProvider,
         Provider<ShareEventTracker> shareEventTrackerProvider,
         Provider<SkinRepository7> skinRepositoryProvider,
         Provider<SkinChangeListener> skinChangeListenerProvider
 ) {
      return new SessionRepositoryFactory(module, scopeProvider, configProvider, charityEventRepositoryProvider, loggerProvider, levelProgressRepositoryProvider, puzzleRepositoryProvider, shareEventTrackerProvider, skinRepositoryProvider, skinChangeListenerProvider);
   }

   /**
    * The parameters match the module method's arguments one to one, so adding a dependency means
    * changing this signature, the call below, the fields, the constructor, create and get
    * together.
    */
   public static SessionRepository provideSessionRepository(
         AppModule4 module,
         CoroutineScope scope,
         ConfigProvider5 config,
         CharityEventRepository charityEventRepository,
         Logger24 logger,
         LevelProgressRepository levelProgressRepository,
         PuzzleRepository3 puzzleRepository,
         ShareEventTracker shareEventTracker,
         SkinRepository7 skinRepository,
         SkinChangeListener skinChangeListener
 ) {
      // The module's result is returned only after passing
      // Preconditions.checkNotNullFromProvides.
      return Preconditions.checkNotNullFromProvides(module.createSkinController(scope, config, charityEventRepository, logger, levelProgressRepository, puzzleRepository, shareEventTracker, skinRepository, skinChangeListener));
   }

   @Override
   public SessionRepository get() {
      // Every provider is called on each get, so the dependencies are resolved at request time
      // rather than when the factory is built.
      return provideSessionRepository(this.module, this.scopeProvider.get(), this.configProvider.get(), this.charityEventRepositoryProvider.get(), this.loggerProvider.get(), this.levelProgressRepositoryProvider.get(), this.puzzleRepositoryProvider.get(), this.shareEventTrackerProvider.get(), this.skinRepositoryProvider.get(), this.skinChangeListenerProvider.get());
   }
}
