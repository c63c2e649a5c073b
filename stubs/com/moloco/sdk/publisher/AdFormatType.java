// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): ad format types.
package com.moloco.sdk.publisher;

public enum AdFormatType {
}
