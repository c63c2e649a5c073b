package com.jaldavo.sdk.internal;

import android.content.Context;

/**
 * Nothing is cached: every get() reads all five providers and asks the module for a new
 * AnalyticsTracker2.
 */
public final class ServiceFactory12 implements W51<AnalyticsTracker2> {
   private final SdkModule module;

   private final xl3<Context> contextProvider;

   private final xl3<AnalyticsManager> analyticsManagerProvider;

   private final xl3<AnalyticsEvents> analyticsEventsProvider;

   private final xl3<AnalyticsLogger2> analyticsLoggerProvider;

   private final xl3<AnalyticsTracker3> analyticsTrackerProvider;

   private ServiceFactory12(SdkModule module, xl3<Context> contextProvider1,
         xl3<AnalyticsManager> analyticsManagerProvider1,
         xl3<AnalyticsEvents> analyticsEventsProvider1,
         xl3<AnalyticsLogger2> analyticsLoggerProvider1,
         xl3<AnalyticsTracker3> analyticsTrackerProvider1) {
      this.module = module;
      this.contextProvider = contextProvider1;
      this.analyticsManagerProvider = analyticsManagerProvider1;
      this.analyticsEventsProvider = analyticsEventsProvider1;
      this.analyticsLoggerProvider = analyticsLoggerProvider1;
      this.analyticsTrackerProvider = analyticsTrackerProvider1;
   }

   @Override
   public AnalyticsTracker2 get() {
      // Providers are read in the same order as provideValue's parameters, so each call may
      // receive different instances of the dependencies.
      return provideValue(module, contextProvider.get(), analyticsManagerProvider.get(), analyticsEventsProvider.get(), analyticsLoggerProvider.get(), analyticsTrackerProvider.get());
   }

   public static ServiceFactory12 create(SdkModule module, xl3<Context> contextProvider1,
         xl3<AnalyticsManager> analyticsManagerProvider1,
         xl3<AnalyticsEvents> analyticsEventsProvider1,
         xl3<AnalyticsLogger2> analyticsLoggerProvider1,
         xl3<AnalyticsTracker3> analyticsTrackerProvider1) {
      return new ServiceFactory12(module, contextProvider1, analyticsManagerProvider1, analyticsEventsProvider1, analyticsLoggerProvider1, analyticsTrackerProvider1);
   }

   /**
    * Static, so a caller that already holds all the dependencies can build the tracker without
    * providers or a factory instance.
    */
   public static AnalyticsTracker2 provideValue(SdkModule module, Context context,
         AnalyticsManager analyticsManager, AnalyticsEvents analyticsEvents,
         AnalyticsLogger2 analyticsLogger, AnalyticsTracker3 analyticsTracker) {
      return ue3.e(module.createAnalyticsTracker(context, analyticsManager, analyticsEvents, analyticsLogger, analyticsTracker));
   }
}
