// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): a publisher API class.
package com.moloco.sdk.publisher;

public class Banner {
}
