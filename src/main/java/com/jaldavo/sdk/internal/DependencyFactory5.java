/*
 * Builds an XSFLogServer for injection from a NetworkModule plus three providers: a logger, a
 * device id source and a host-URL interceptor. create() stores the module and providers. get()
 * resolves each provider and passes the results to the static provideValue, which asks the module
 * to build the server.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.evrito.api.xsflogserver.XSFLogServer;

/**
 * Nothing is cached: every get() reads all three providers and builds a new XSFLogServer
 * through createXsfLogServer.
 */
public final class DependencyFactory5 implements Factory<XSFLogServer> {
   private final NetworkModule module;

   private final Provider<Logger15> loggerProvider;

   private final Provider<DeviceIdSource> deviceIdSourceProvider;

   private final Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider;

   private DependencyFactory5(NetworkModule module, Provider<Logger15> loggerProvider1,
         Provider<DeviceIdSource> deviceIdSourceProvider1,
         Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider1) {
      this.module = module;
      this.loggerProvider = loggerProvider1;
      this.deviceIdSourceProvider = deviceIdSourceProvider1;
      this.hostUrlsInterceptorProvider = hostUrlsInterceptorProvider1;
   }

   @Override
   public XSFLogServer get() {
      // Arguments are evaluated left to right, so the logger provider runs before the device id
      // and interceptor providers, matching the createXsfLogServer parameter order.
      return provideValue(module, loggerProvider.get(), deviceIdSourceProvider.get(), hostUrlsInterceptorProvider.get());
   }

   public static DependencyFactory5 create(NetworkModule module,
         Provider<Logger15> loggerProvider1, Provider<DeviceIdSource> deviceIdSourceProvider1,
         Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider1) {
      return new DependencyFactory5(module, loggerProvider1, deviceIdSourceProvider1, hostUrlsInterceptorProvider1);
   }

   /**
    * Usable without a factory when the three values are already at hand; a null from
    * createXsfLogServer makes checkNotNullFromProvides throw NullPointerException.
    */
   public static XSFLogServer provideValue(NetworkModule module,
         Logger15 logger, DeviceIdSource deviceIdSource, HostUrlsInterceptor hostUrlsInterceptor) {
      return Preconditions.checkNotNullFromProvides(module.createXsfLogServer(logger, deviceIdSource, hostUrlsInterceptor));
   }
}
