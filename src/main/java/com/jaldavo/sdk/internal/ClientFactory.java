/*
 * Dagger factory for a ResponseMapper: get() and the static provideClient both call getMapper() on
 * the held ClientConfig and pass the result through ProvisionChecks.requireNonNull, so getMapper
 * runs again on each get.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;

public final class ClientFactory implements Factory<ResponseMapper> {
    private final ClientConfig provider;

    private ClientFactory(ClientConfig provider) {
        this.provider = provider;
    }

    public static ClientFactory create(ClientConfig provider) {
        return new ClientFactory(provider);
    }

    public static ResponseMapper provideClient(ClientConfig instance) {
        return ProvisionChecks.requireNonNull(
                instance.getMapper());
    }

    @Override
    public ResponseMapper get() {
        return provideClient(provider);
    }
}
