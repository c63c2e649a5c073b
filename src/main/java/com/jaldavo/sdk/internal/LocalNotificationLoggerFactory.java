/*
 * Dagger-style factory whose get() asks the ServiceModule for a LocalNotificationLogger on every
 * call. checkNotNull turns a null result from the module into an exception instead of returning
 * null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LocalNotificationLoggerFactory implements Factory<LocalNotificationLogger> {

    private final ServiceModule module;

    private LocalNotificationLoggerFactory(final ServiceModule module) {
        this.module = module;
    }

    public static LocalNotificationLoggerFactory create(final ServiceModule module) {
        return new LocalNotificationLoggerFactory(module);
    }

    public static LocalNotificationLogger provide(final ServiceModule module) {
        return Preconditions.checkNotNull(module.provideLocalNotificationLogger());
    }

    @Override
    public LocalNotificationLogger get() {
        return provide(this.module);
    }
}
