/*
 * Supplies a PurchaseRepository for injection by passing the Context from its provider to the
 * module's createLanviTecDataStore on each get(); instances come only from create(), and
 * provideValue lets callers skip the factory.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextBoundFactory2 implements Factory<PurchaseRepository> {
   private final LanviTecModule module;

   private final Provider<Context> contextProvider;

   private ContextBoundFactory2(LanviTecModule module, Provider<Context> contextProvider1) {
      this.module = module;
      this.contextProvider = contextProvider1;
   }

   @Override
   public PurchaseRepository get() {
      return provideValue(module, contextProvider.get());
   }

   public static ContextBoundFactory2 create(LanviTecModule module,
         Provider<Context> contextProvider1) {
      return new ContextBoundFactory2(module, contextProvider1);
   }

   /**
    * Static so a caller that already holds a Context needs no factory; checkNotNullFromProvides
    * throws NullPointerException if the module returns null.
    */
   public static PurchaseRepository provideValue(LanviTecModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.createLanviTecDataStore(context));
   }
}
