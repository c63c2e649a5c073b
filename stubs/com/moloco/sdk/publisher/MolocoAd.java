// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): a publisher API type.
package com.moloco.sdk.publisher;

public interface MolocoAd {
}
