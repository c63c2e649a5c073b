/*
 * Supplies the PackagesViewState by calling AppModule2.providePackageSelectorManager, which takes
 * no inputs. get delegates to the static method, and a null from the module raises a
 * NullPointerException instead of being injected.
 */
package app.di5;

import app.packages.state2.PackagesViewState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageSelectorManagerFactory implements Factory<PackagesViewState> {
    private final AppModule2 module;

    private PackageSelectorManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static PackageSelectorManagerFactory create(AppModule2 module) {
        return new PackageSelectorManagerFactory(module);
    }

    public static PackagesViewState providePackageSelectorManager(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.providePackageSelectorManager());
    }

    @Override
    public PackagesViewState get() {
        return providePackageSelectorManager(this.module);
    }
}
