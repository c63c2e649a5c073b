// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the service locator.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ButtonsProviderImpl;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static final class Components {
        private static final ButtonsProviderImpl EXTERNAL_LINK_HANDLER = new ButtonsProviderImpl();

        private Components() {
        }

        public static ButtonsProviderImpl externalLinkHandler() {
            return EXTERNAL_LINK_HANDLER;
        }
    }
}
