// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the handler of external links.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class ButtonsProviderImpl {
}
