/*
 * Supplies a ResolveStartScreenUseCase to Dagger by asking WelcomeComponent to build one from a
 * start-flow A/B test and a tutorial interactor. get resolves both providers on every call and
 * then invokes the module. The static provideModuleValue lets callers pass the dependencies
 * directly, without providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ModuleProviderFactory8 implements Factory<ResolveStartScreenUseCase> {
    private final WelcomeComponent module;

    private final Provider<StartFlowSinglePuzzlesAbTest> startFlowAbTestProvider;

    private final Provider<TutorialInteractor> tutorialInteractorProvider;

    private ModuleProviderFactory8(WelcomeComponent module,
                                   Provider<StartFlowSinglePuzzlesAbTest> startFlowAbTestProvider,
                                   Provider<TutorialInteractor> tutorialInteractorProvider) {
        this.module = module;
        this.startFlowAbTestProvider = startFlowAbTestProvider;
        this.tutorialInteractorProvider = tutorialInteractorProvider;
    }

    public static ModuleProviderFactory8 create(WelcomeComponent module,
            Provider<StartFlowSinglePuzzlesAbTest> startFlowAbTestProvider, Provider<TutorialInteractor> tutorialInteractorProvider) {
        return new ModuleProviderFactory8(module, startFlowAbTestProvider, tutorialInteractorProvider);
    }

    @Override
    public ResolveStartScreenUseCase get() {
        // Both dependencies are fetched from their providers before the module method runs.
        return provideModuleValue(module, startFlowAbTestProvider.get(), tutorialInteractorProvider.get());
    }

    public static ResolveStartScreenUseCase provideModuleValue( WelcomeComponent instance,
            StartFlowSinglePuzzlesAbTest startFlowSinglePuzzlesAbTest,  TutorialInteractor tutorialInteractor) {
        // checkNotNull throws if the module method returns null, so get never hands out null.
        return Preconditions.checkNotNull(instance.provideResolveStartScreenUseCase(startFlowSinglePuzzlesAbTest, tutorialInteractor));
    }
}
