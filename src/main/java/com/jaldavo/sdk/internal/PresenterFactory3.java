/*
 * Builds a NotificationController for dependency injection. get reads a current value from each of
 * seven providers and passes them to provideInstance, together with the activity component factory
 * held directly. provideInstance asks that factory to create the controller and fails if it
 * returns null. Nothing is cached here, so every get call goes through the factory again.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory3 implements Factory<NotificationController> {
    /**
     * Held directly rather than through a Provider, so the same factory object serves every get
     * call.
     */
    private final ActivityComponentFactory activityComponentFactory;
    private final Provider<Activatable> activatableProvider;
    private final Provider<ActionProgressStore> actionProgressStoreProvider;
    private final Provider<GameSettings> gamePreferencesProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<PuzzleRepository3> puzzleRepositoryProvider;
    private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;
    private final Provider<BackendApi> backendApiProvider;

    /**
     * Private; instances come from create. Every Provider parameter has a distinct type argument,
     * so a change in argument order between create, the constructor and provideInstance fails to
     * compile rather than mixing dependencies up.
     */
    private PresenterFactory3(ActivityComponentFactory activityComponentFactory, Provider<NotificationsProvider> notificationsProvider, Provider<PuzzleRepository3> puzzleRepositoryProvider, Provider<ActionProgressStore> actionProgressStoreProvider, Provider<BackendApi> backendApiProvider, Provider<GameSettings> gamePreferencesProvider, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<Activatable> activatableProvider) {
        this.activityComponentFactory = activityComponentFactory;
        this.notificationsProvider = notificationsProvider;
        this.puzzleRepositoryProvider = puzzleRepositoryProvider;
        this.actionProgressStoreProvider = actionProgressStoreProvider;
        this.backendApiProvider = backendApiProvider;
        this.gamePreferencesProvider = gamePreferencesProvider;
        this.startConditionsInteractorProvider = startConditionsInteractorProvider;
        this.activatableProvider = activatableProvider;
    }

    public static PresenterFactory3 create(ActivityComponentFactory activityComponentFactory, Provider<NotificationsProvider> notificationsProvider, Provider<PuzzleRepository3> puzzleRepositoryProvider, Provider<ActionProgressStore> actionProgressStoreProvider, Provider<BackendApi> backendApiProvider, Provider<GameSettings> gamePreferencesProvider, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<Activatable> activatableProvider) {
        return new PresenterFactory3(activityComponentFactory, notificationsProvider, puzzleRepositoryProvider, actionProgressStoreProvider, backendApiProvider, gamePreferencesProvider, startConditionsInteractorProvider, activatableProvider);
    }

    /**
     * Usable without a factory instance by callers that already hold the resolved dependencies.
     * Preconditions.checkNotNull throws NullPointerException if createNotificationController
     * returns null.
     */
    public static NotificationController provideInstance(ActivityComponentFactory activityComponentFactory, NotificationsProvider notificationsProvider, PuzzleRepository3 puzzleRepository, ActionProgressStore actionProgressStore, BackendApi backendApi, GameSettings gamePrefs, StartConditionsInteractor startConditionsInteractor, Activatable activatable) {
        return Preconditions.checkNotNull(activityComponentFactory.createNotificationController(notificationsProvider, puzzleRepository, actionProgressStore, backendApi, gamePrefs, startConditionsInteractor, activatable));
    }

    @Override
    public NotificationController get() {
        // Calls get on each provider in parameter order every time, so whether dependencies are
        // shared or fresh depends on those providers.
        return provideInstance(activityComponentFactory, notificationsProvider.get(), puzzleRepositoryProvider.get(), actionProgressStoreProvider.get(), backendApiProvider.get(), gamePreferencesProvider.get(), startConditionsInteractorProvider.get(), activatableProvider.get());
    }
}
