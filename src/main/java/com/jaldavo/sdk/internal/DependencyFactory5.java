package com.jaldavo.sdk.internal;

/**
 * Nothing is cached: every get() reads all three providers and builds a new ZipLogProcessor
 * through createXsfLogServer.
 */
public final class DependencyFactory5 implements W51<ZipLogProcessor> {
   private final NetworkModule module;

   private final xl3<Logger15> loggerProvider;

   private final xl3<DeviceIdSource> deviceIdSourceProvider;

   private final xl3<HostUrlsInterceptor> hostUrlsInterceptorProvider;

   private DependencyFactory5(NetworkModule module, xl3<Logger15> loggerProvider1,
         xl3<DeviceIdSource> deviceIdSourceProvider1,
         xl3<HostUrlsInterceptor> hostUrlsInterceptorProvider1) {
      this.module = module;
      this.loggerProvider = loggerProvider1;
      this.deviceIdSourceProvider = deviceIdSourceProvider1;
      this.hostUrlsInterceptorProvider = hostUrlsInterceptorProvider1;
   }

   @Override
   public ZipLogProcessor get() {
      // Providers are read in the same order as provideValue's parameters.
      return provideValue(module, loggerProvider.get(), deviceIdSourceProvider.get(), hostUrlsInterceptorProvider.get());
   }

   public static DependencyFactory5 create(NetworkModule module,
         xl3<Logger15> loggerProvider1, xl3<DeviceIdSource> deviceIdSourceProvider1,
         xl3<HostUrlsInterceptor> hostUrlsInterceptorProvider1) {
      return new DependencyFactory5(module, loggerProvider1, deviceIdSourceProvider1, hostUrlsInterceptorProvider1);
   }

   /**
    * Static, so a caller that already holds the three dependencies can build the value without
    * providers.
    */
   public static ZipLogProcessor provideValue(NetworkModule module,
         Logger15 logger, DeviceIdSource deviceIdSource, HostUrlsInterceptor hostUrlsInterceptor) {
      return ue3.e(module.createXsfLogServer(logger, deviceIdSource, hostUrlsInterceptor));
   }
}
