package com.jaldavo.sdk.internal

internal object BidMachineLogger {

    /**
     * One shared logger, so setLoggingEnabled affects every caller of getLogger().
     */
    private val logger = BidLogger("BidMachineUtil")

    /**
     * Enables or disables logging
     * @param value - whether logging is enabled
     */
    @JvmStatic
    fun setLoggingEnabled(value: Boolean) {
        logger.isEnabled = value
    }

    /**
     * Getter for logger
     * @return Logger
     */
    fun getLogger(): BidLogger {
        return logger
    }

}
