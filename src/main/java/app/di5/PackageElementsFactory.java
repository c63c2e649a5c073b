/*
 * Supplies the PackageElementFactory by handing an ImageDownloader and a CollectEventManager to
 * AppModule2.providePackageElementsFactory. create fixes the module and both providers. get
 * resolves them in that order and delegates to the static providePackageElementsFactory, which
 * rejects a null result with a NullPointerException.
 */
package app.di5;

import app.download.ImageDownloader;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackageElementsFactory implements Factory<PackageElementFactory> {
    private final AppModule2 module;
    /**
     * Yields the ImageDownloader that the module receives as packagesData.
     */
    private final Provider<ImageDownloader> packageDataProvider;
    private final Provider<CollectEventManager> collectEventProvider;

    private PackageElementsFactory(AppModule2 module, Provider<ImageDownloader> packageDataProvider, Provider<CollectEventManager> collectEventProvider) {
        this.module = module;
        this.packageDataProvider = packageDataProvider;
        this.collectEventProvider = collectEventProvider;
    }

    public static PackageElementsFactory create(AppModule2 module, Provider<ImageDownloader> packageDataProvider, Provider<CollectEventManager> collectEventProvider) {
        return new PackageElementsFactory(module, packageDataProvider, collectEventProvider);
    }

    public static PackageElementFactory providePackageElementsFactory(AppModule2 module, ImageDownloader packagesData, CollectEventManager collectEventManager) {
        return Preconditions.checkNotNullFromProvides(module.providePackageElementsFactory(packagesData, collectEventManager));
    }

    @Override
    public PackageElementFactory get() {
        // Nothing is cached here; each call gets fresh values from both providers and makes a
        // fresh module call.
        return providePackageElementsFactory(this.module, this.packageDataProvider.get(), this.collectEventProvider.get());
    }
}
