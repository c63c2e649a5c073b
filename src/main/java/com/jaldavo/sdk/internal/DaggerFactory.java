/*
 * Adds nothing to Provider, so implementations only supply get.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;

public interface DaggerFactory<T> extends Provider<T> {
}
