/*
 * Supplies an AnalyticsTracker2 for injection from an SdkModule and five providers: a Context, an
 * AnalyticsManager, AnalyticsEvents, an AnalyticsLogger2 and an AnalyticsTracker3. create() stores
 * them. Each get() resolves all five providers and hands the values to provideValue, which asks
 * the module's createAnalyticsTracker to build the result. Nothing is cached here, so whether
 * repeated get() calls share one tracker depends on the providers and the module.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory12 implements Factory<AnalyticsTracker2> {
   private final SdkModule module;

   private final Provider<Context> contextProvider;

   private final Provider<AnalyticsManager> analyticsManagerProvider;

   private final Provider<AnalyticsEvents> analyticsEventsProvider;

   private final Provider<AnalyticsLogger2> analyticsLoggerProvider;

   private final Provider<AnalyticsTracker3> analyticsTrackerProvider;

   private ServiceFactory12(SdkModule module, Provider<Context> contextProvider1,
         Provider<AnalyticsManager> analyticsManagerProvider1,
         Provider<AnalyticsEvents> analyticsEventsProvider1,
         Provider<AnalyticsLogger2> analyticsLoggerProvider1,
         Provider<AnalyticsTracker3> analyticsTrackerProvider1) {
      this.module = module;
      this.contextProvider = contextProvider1;
      this.analyticsManagerProvider = analyticsManagerProvider1;
      this.analyticsEventsProvider = analyticsEventsProvider1;
      this.analyticsLoggerProvider = analyticsLoggerProvider1;
      this.analyticsTrackerProvider = analyticsTrackerProvider1;
   }

   @Override
   public AnalyticsTracker2 get() {
      // Providers are read left to right, in the same order as the createAnalyticsTracker
      // parameters.
      return provideValue(module, contextProvider.get(), analyticsManagerProvider.get(), analyticsEventsProvider.get(), analyticsLoggerProvider.get(), analyticsTrackerProvider.get());
   }

   public static ServiceFactory12 create(SdkModule module, Provider<Context> contextProvider1,
         Provider<AnalyticsManager> analyticsManagerProvider1,
         Provider<AnalyticsEvents> analyticsEventsProvider1,
         Provider<AnalyticsLogger2> analyticsLoggerProvider1,
         Provider<AnalyticsTracker3> analyticsTrackerProvider1) {
      return new ServiceFactory12(module, contextProvider1, analyticsManagerProvider1, analyticsEventsProvider1, analyticsLoggerProvider1, analyticsTrackerProvider1);
   }

   /**
    * Static so a caller that already holds all five values can build a tracker without a factory;
    * a null from the module makes checkNotNullFromProvides throw NullPointerException.
    */
   public static AnalyticsTracker2 provideValue(SdkModule module, Context context,
         AnalyticsManager analyticsManager, AnalyticsEvents analyticsEvents,
         AnalyticsLogger2 analyticsLogger, AnalyticsTracker3 analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(module.createAnalyticsTracker(context, analyticsManager, analyticsEvents, analyticsLogger, analyticsTracker));
   }
}
