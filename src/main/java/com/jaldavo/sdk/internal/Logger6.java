package com.jaldavo.sdk.internal;

/**
 * Logger
 */
public interface Logger6 {

    /**
     * Logs a message as a warning
     */
    void warn(String msg);

    /**
     * Logs a message
     */
    void log(String msg);

    /**
     * @return Name of logger
     */
    String getName();
}
