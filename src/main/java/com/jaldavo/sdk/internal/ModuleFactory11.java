/*
 * Supplies an IntentResolver for injection by calling createTaskRunner on the held
 * ActivityComponentFactory each time get() runs; checkNotNullFromProvides throws
 * NullPointerException if the result is null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleFactory11 implements Factory<IntentResolver> {
   private final ActivityComponentFactory module;

   private ModuleFactory11(ActivityComponentFactory module) {
      this.module = module;
   }

   @Override
   public IntentResolver get() {
      return provideValue(module);
   }

   public static ModuleFactory11 create(ActivityComponentFactory module) {
      return new ModuleFactory11(module);
   }

   public static IntentResolver provideValue(ActivityComponentFactory module) {
      return Preconditions.checkNotNullFromProvides(module.createTaskRunner());
   }
}
