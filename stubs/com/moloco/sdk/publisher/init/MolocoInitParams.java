// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the init parameters.
package com.moloco.sdk.publisher.init;

public class MolocoInitParams {
}
