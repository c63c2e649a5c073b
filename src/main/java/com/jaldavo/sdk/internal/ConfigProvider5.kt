package com.jaldavo.sdk.internal

/**
 * Interface that provides access to charity event configuration.
 */
internal interface ConfigProvider5 {

    /**
     * The current charity events configuration.
     */
    val config: CharityEventsConfig?
}
