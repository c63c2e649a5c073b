/*
 * Supplies a Logger13 for Dagger from the cutouts module: get delegates to the static provide
 * method, which calls createCutoutsLogger and throws if that returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CutoutsLoggerFactory implements Factory<Logger13> {
   private final CutoutsModule module;

   private CutoutsLoggerFactory(CutoutsModule module) {
      this.module = module;
   }

   public static CutoutsLoggerFactory create(CutoutsModule module) {
      return new CutoutsLoggerFactory(module);
   }

   public static Logger13 provide(CutoutsModule module) {
      return Preconditions.checkNotNull(module.createCutoutsLogger());
   }

   @Override
   public Logger13 get() {
      return provide(this.module);
   }
}
