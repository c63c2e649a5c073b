/*
 * Hands GoogleUmpStatusUseCase to dependency injection, with get() and the static method sharing
 * one path to the module, so direct callers get the same null check.
 */
package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GoogleUmpStatusUseCase by passing a Context, resolved on each get(), to
 * module.createGoogleUmpStatusUseCase.
 */
public final class GoogleUmpStatusUseCaseFactory implements Factory<GoogleUmpStatusUseCase> {
  private final AppModule module;

  private final Provider<Context> context;

  /**
   * Called only by create.
   */
  private GoogleUmpStatusUseCaseFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public GoogleUmpStatusUseCase get() {
    // The Context is fetched before the module is called, and the factory stores only the module
    // and the provider, never a built use case.
    return provideGoogleUmpStatusUseCase(module, context.get());
  }

  public static GoogleUmpStatusUseCaseFactory create(AppModule module,
      Provider<Context> context) {
    return new GoogleUmpStatusUseCaseFactory(module, context);
  }

  /**
   * A null returned by createGoogleUmpStatusUseCase throws NullPointerException here.
   */
  public static GoogleUmpStatusUseCase provideGoogleUmpStatusUseCase(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.createGoogleUmpStatusUseCase(context));
  }
}
