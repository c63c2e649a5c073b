/*
 * Dagger factory for PuzzleBrowserView: it keeps a PuzzleBrowserModule and seven providers, and
 * get() resolves all seven and passes them to createBrowserView. The proxy method does the same
 * for callers that already hold instances, and rejects a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactoryB implements Factory<PuzzleBrowserView> {

    private final PuzzleBrowserModule module;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<PuzzleListPresenter> puzzleListPresenterProvider;

    private final Provider<DataPager> dataPagerProvider;

    private final Provider<PuzzleRepository3> puzzleRepositoryProvider;

    private final Provider<SocialNetwork> socialNetworkProvider;

    private final Provider<RemoteApi> remoteApiProvider;

    private final Provider<PuzzleAvailabilityChecker2> availabilityCheckerProvider;

    /**
     * Arguments come in the order presenter, pager, repository, social network, remote API,
     * analytics, availability checker; analytics sits sixth here though it is declared first among
     * the fields.
     */
    private ProviderFactoryB(PuzzleBrowserModule puzzleBrowserModule, Provider<PuzzleListPresenter> provider, Provider<DataPager> provider2, Provider<PuzzleRepository3> provider3, Provider<SocialNetwork> provider4, Provider<RemoteApi> provider5, Provider<AnalyticsManager> provider6, Provider<PuzzleAvailabilityChecker2> provider7) {
        this.module = puzzleBrowserModule;
        this.puzzleListPresenterProvider = provider;
        this.dataPagerProvider = provider2;
        this.puzzleRepositoryProvider = provider3;
        this.socialNetworkProvider = provider4;
        this.remoteApiProvider = provider5;
        this.analyticsManagerProvider = provider6;
        this.availabilityCheckerProvider = provider7;
    }

    /**
     * Takes the constructor's parameter order unchanged.
     */
    public static ProviderFactoryB create(PuzzleBrowserModule puzzleBrowserModule, Provider<PuzzleListPresenter> provider, Provider<DataPager> provider2, Provider<PuzzleRepository3> provider3, Provider<SocialNetwork> provider4, Provider<RemoteApi> provider5, Provider<AnalyticsManager> provider6, Provider<PuzzleAvailabilityChecker2> provider7) {
        return new ProviderFactoryB(puzzleBrowserModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Passes its arguments straight to createBrowserView in the same order and throws
     * NullPointerException if that returns null.
     */
    public static PuzzleBrowserView proxyCreateView(PuzzleBrowserModule puzzleBrowserModule, PuzzleListPresenter puzzleListPresenter, DataPager dataPager, PuzzleRepository3 puzzleRepository3, SocialNetwork socialNetwork, RemoteApi remoteApi, AnalyticsManager analyticsManager, PuzzleAvailabilityChecker2 puzzleAvailabilityChecker2) {
        return Preconditions.checkNotNull(puzzleBrowserModule.createBrowserView(puzzleListPresenter, dataPager, puzzleRepository3, socialNetwork, remoteApi, analyticsManager, puzzleAvailabilityChecker2));
    }

    /**
     * Resolves every provider on each call and keeps no result, so repeated calls each ask the
     * module for a view.
     */
    @Override
    public PuzzleBrowserView get() {
        return proxyCreateView(this.module, this.puzzleListPresenterProvider.get(), this.dataPagerProvider.get(), this.puzzleRepositoryProvider.get(), this.socialNetworkProvider.get(), this.remoteApiProvider.get(), this.analyticsManagerProvider.get(), this.availabilityCheckerProvider.get());
    }
}
