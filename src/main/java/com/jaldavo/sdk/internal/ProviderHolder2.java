/*
 * Holds one ServiceProvider in a final field.
 */
package com.jaldavo.sdk.internal;

public final class ProviderHolder2 {

    public final ServiceProvider provider;

    public ProviderHolder2(ServiceProvider provider) {
        this.provider = provider;
    }
}
