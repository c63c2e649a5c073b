/*
 * Dagger factory that supplies a MyPuzzlesView. It passes a purchase repository, a purchase
 * listener, a download manager, a billing system and a tutorial interactor from their providers to
 * MyPuzzlesModule.provideMyPuzzlesView. create wires the module and the providers without touching
 * them. get resolves the five providers in declaration order, then newInstance calls the module
 * and throws a NullPointerException if it returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MyPuzzlesViewFactory implements Factory<MyPuzzlesView> {
    private final MyPuzzlesModule module;

    /**
     * Providers are kept unresolved, so no dependency is obtained until get runs.
     */
    private final Provider<PurchaseRepository2> purchaseRepository;
    private final Provider<PurchaseListener4> purchaseListener;
    private final Provider<DownloadManager> downloadManager;
    private final Provider<BillingSystem> billingSystem;
    private final Provider<TutorialInteractor> tutorialInteractor;

    private MyPuzzlesViewFactory(MyPuzzlesModule module, Provider<PurchaseRepository2> purchaseRepository, Provider<PurchaseListener4> purchaseListener, Provider<DownloadManager> downloadManager, Provider<BillingSystem> billingSystem, Provider<TutorialInteractor> tutorialInteractor) {
        this.module = module;
        this.purchaseRepository = purchaseRepository;
        this.purchaseListener = purchaseListener;
        this.downloadManager = downloadManager;
        this.billingSystem = billingSystem;
        this.tutorialInteractor = tutorialInteractor;
    }

    public static MyPuzzlesViewFactory create(MyPuzzlesModule module, Provider<PurchaseRepository2> purchaseRepository, Provider<PurchaseListener4> purchaseListener, Provider<DownloadManager> downloadManager, Provider<BillingSystem> billingSystem, Provider<TutorialInteractor> tutorialInteractor) {
        return new MyPuzzlesViewFactory(module, purchaseRepository, purchaseListener, downloadManager, billingSystem, tutorialInteractor);
    }

    public static MyPuzzlesView newInstance(MyPuzzlesModule module, PurchaseRepository2 purchaseRepository, PurchaseListener4 purchaseListener, DownloadManager downloadManager, BillingSystem billingSystem, TutorialInteractor tutorialInteractor) {
        return Preconditions.checkNotNull(module.provideMyPuzzlesView(purchaseRepository, purchaseListener, downloadManager, billingSystem, tutorialInteractor));
    }

    @Override
    public MyPuzzlesView get() {
        // Provider values are fetched on each call and not kept, so repeated get calls can yield
        // different instances, depending on how the providers are scoped.
        return newInstance(this.module, this.purchaseRepository.get(), this.purchaseListener.get(), this.downloadManager.get(), this.billingSystem.get(), this.tutorialInteractor.get());
    }
}
