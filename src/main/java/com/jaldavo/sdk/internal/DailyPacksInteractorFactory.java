/*
 * Dagger factory that produces a DailyMonthsManager from a ComponentModule and four providers:
 * packages repository, image download manager, advent manager and behaviour manager. The static
 * create stores them without resolving any provider. get pulls one value from each provider in
 * that order and hands them to newInstance. newInstance delegates to the module's
 * createDailyPacksInteractor and throws a NullPointerException if it yields null.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DailyPacksInteractorFactory implements Factory<DailyMonthsManager> {
    private final ComponentModule module;
    private final Provider<PackagesRepository> packagesRepository;
    private final Provider<ImagesDownloadManager> imagesDownloadManager;
    private final Provider<AdventManager> adventManager;
    private final Provider<BehaviourManager> behaviourManager;

    private DailyPacksInteractorFactory(ComponentModule module, Provider<PackagesRepository> packagesRepository, Provider<ImagesDownloadManager> imagesDownloadManager, Provider<AdventManager> adventManager, Provider<BehaviourManager> behaviourManager) {
        this.module = module;
        this.packagesRepository = packagesRepository;
        this.imagesDownloadManager = imagesDownloadManager;
        this.adventManager = adventManager;
        this.behaviourManager = behaviourManager;
    }

    public static DailyPacksInteractorFactory create(ComponentModule module, Provider<PackagesRepository> packagesRepository, Provider<ImagesDownloadManager> imagesDownloadManager, Provider<AdventManager> adventManager, Provider<BehaviourManager> behaviourManager) {
        return new DailyPacksInteractorFactory(module, packagesRepository, imagesDownloadManager, adventManager, behaviourManager);
    }

    public static DailyMonthsManager newInstance(ComponentModule module, PackagesRepository packagesRepository, ImagesDownloadManager imagesDownloadManager, AdventManager adventManager, BehaviourManager behaviourManager) {
        return Preconditions.checkNotNull(module.createDailyPacksInteractor(packagesRepository, imagesDownloadManager, adventManager, behaviourManager));
    }

    @Override
    public DailyMonthsManager get() {
        // Nothing is cached here: every get call resolves the four providers again and asks the
        // module again, so whether the same instance comes back depends on the providers and the
        // module.
        return newInstance(this.module, this.packagesRepository.get(), this.imagesDownloadManager.get(), this.adventManager.get(), this.behaviourManager.get());
    }
}
