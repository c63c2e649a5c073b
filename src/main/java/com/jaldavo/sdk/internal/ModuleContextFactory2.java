/*
 * Supplies an IndexedStringSource for injection by passing the Context from its provider to
 * WelcomeComponent.createStringSource on every get(), with no caching here.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleContextFactory2 implements Factory<IndexedStringSource> {
   private final WelcomeComponent module;

   private final Provider<Context> contextProvider;

   private ModuleContextFactory2(WelcomeComponent module, Provider<Context> contextProvider1) {
      this.module = module;
      this.contextProvider = contextProvider1;
   }

   @Override
   public IndexedStringSource get() {
      return provideValue(module, contextProvider.get());
   }

   public static ModuleContextFactory2 create(WelcomeComponent module, Provider<Context> contextProvider1) {
      return new ModuleContextFactory2(module, contextProvider1);
   }

   /**
    * Can be called directly with a Context; checkNotNullFromProvides throws NullPointerException
    * if createStringSource returns null.
    */
   public static IndexedStringSource provideValue(WelcomeComponent module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.createStringSource(context));
   }
}
