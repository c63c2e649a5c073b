/*
 * Builds the RecipeEventView for Dagger. Each get() takes an AppNavigator and a GameStarter from
 * their providers and passes them, navigator first, to the module's provideRecipeEventMainRouter
 * through the static method of the same name.
 */
package app.di.recipeevent3;

import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import recipeevent.RecipeEventView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventMainRouterFactory implements Factory<RecipeEventView> {
  private final RecipeEventModule module;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Named dialogProvider, but it supplies a GameStarter, which goes to the module as the second
   * argument.
   */
  private final Provider<GameStarter> dialogProvider;

  private RecipeEventMainRouterFactory(RecipeEventModule module,
      Provider<AppNavigator> navigatorProvider, Provider<GameStarter> dialogProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.dialogProvider = dialogProvider;
  }

  public static RecipeEventMainRouterFactory create(RecipeEventModule module,
      Provider<AppNavigator> navigatorProvider, Provider<GameStarter> dialogProvider) {
    return new RecipeEventMainRouterFactory(module, navigatorProvider, dialogProvider);
  }

  public static RecipeEventView provideRecipeEventMainRouter(RecipeEventModule module,
      AppNavigator navigator, GameStarter dialog) {
    // A null return from the module becomes a NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRecipeEventMainRouter(navigator, dialog));
  }

  @Override
  public RecipeEventView get() {
    return provideRecipeEventMainRouter(module, navigatorProvider.get(), dialogProvider.get());
  }
}
