/*
 * Builds an AdAnalyticsService for Dagger by passing a context, an analytics event buffer and an
 * API client to the SDK module's provider method. create stores the module and the three
 * providers. Each get call pulls current values from those providers and hands them to the static
 * provide method, which rejects a null result from the module.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AdAnalyticsServiceFactory implements Factory<AdAnalyticsService> {
   private final SdkModule module;
   private final Provider<Context> context;
   private final Provider<AnalyticsEventBuffer> analyticsEventBuffer;
   private final Provider<ApiClient> apiClient;

   private AdAnalyticsServiceFactory(SdkModule module, Provider<Context> context, Provider<AnalyticsEventBuffer> analyticsEventBuffer, Provider<ApiClient> apiClient) {
      this.module = module;
      this.context = context;
      this.analyticsEventBuffer = analyticsEventBuffer;
      this.apiClient = apiClient;
   }

   public static AdAnalyticsServiceFactory create(SdkModule module, Provider<Context> context, Provider<AnalyticsEventBuffer> analyticsEventBuffer, Provider<ApiClient> apiClient) {
      return new AdAnalyticsServiceFactory(module, context, analyticsEventBuffer, apiClient);
   }

   public static AdAnalyticsService provide(SdkModule module, Context context, AnalyticsEventBuffer analyticsEventBuffer, ApiClient apiClient) {
      // checkNotNull throws when the module returns null, so neither provide nor get ever hands
      // out null.
      return Preconditions.checkNotNull(module.provideAdAnalyticsService(context, analyticsEventBuffer, apiClient));
   }

   @Override
   public AdAnalyticsService get() {
      return provide(this.module, this.context.get(), this.analyticsEventBuffer.get(), this.apiClient.get());
   }
}
