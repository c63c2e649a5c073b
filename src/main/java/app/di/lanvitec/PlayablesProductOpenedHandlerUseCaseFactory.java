/*
 * Wraps the module's handler method. get() resolves a LanviTec from its provider and passes it to
 * the module, and the module's ProductCodeCallback is returned after a non-null check.
 */
package app.di.lanvitec;

import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.ProductCodeCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a ProductCodeCallback built from a LanviTec. If the injected provider is
 * LanviTecFactory itself, each get() also rebuilds the cross-promo object and its eleven
 * dependencies.
 */
public final class PlayablesProductOpenedHandlerUseCaseFactory implements Factory<ProductCodeCallback> {
    private final LanviTecModule module;

    /**
     * Resolved once per get(). Whatever scoping this provider applies decides whether the
     * callbacks share one LanviTec.
     */
    private final Provider<LanviTec> lanviTec;

    private PlayablesProductOpenedHandlerUseCaseFactory(LanviTecModule module,
            Provider<LanviTec> lanviTec) {
        this.module = module;
        this.lanviTec = lanviTec;
    }

    public static PlayablesProductOpenedHandlerUseCaseFactory create(LanviTecModule module,
            Provider<LanviTec> lanviTec) {
        return new PlayablesProductOpenedHandlerUseCaseFactory(module, lanviTec);
    }

    public static ProductCodeCallback providePlayalbesProductOpenedHandlerUseCase$app_marketNormalRelease(
            LanviTecModule module, LanviTec lanviTec) {
        // A null ProductCodeCallback from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.providePlayalbesProductOpenedHandlerUseCase$app_marketNormalRelease(lanviTec));
    }

    @Override
    public ProductCodeCallback get() {
        // lanviTec.get() runs before the module call, so any failure while building the LanviTec
        // surfaces from this line.
        return providePlayalbesProductOpenedHandlerUseCase$app_marketNormalRelease(module, lanviTec.get());
    }
}
