/*
 * A dependency-injection factory that gets a Logger17 by calling createLogger on the stored
 * module. It calls the module again on every get, caches nothing, and throws instead of returning
 * null when the module gives back null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class Logger17Factory implements Factory<Logger17> {
    private final ServiceModule4 source;

    private Logger17Factory(ServiceModule4 serviceModule) {
        this.source = serviceModule;
    }

    public static Logger17Factory create(ServiceModule4 serviceModule) {
        return new Logger17Factory(serviceModule);
    }

    public static Logger17 provideLogger(ServiceModule4 serviceModule) {
        return Preconditions.checkNotNullFromProvides(serviceModule.createLogger());
    }

    @Override
    public Logger17 get() {
        return provideLogger(this.source);
    }
}
