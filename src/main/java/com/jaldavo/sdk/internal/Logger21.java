/*
 * Declares four methods, d, i, w and e, each taking a message and varargs.
 */
package com.jaldavo.sdk.internal;

public interface Logger21
{

    void d(String message, Object... namedParams);

    void i(String message, Object... namedParams);

    void w(String message, Object... namedParams);

    void e(String message, Object... namedParams);

}
