/*
 * Exposes one shared default implementation as the interface's DEFAULT constant.
 */
package com.jaldavo.sdk.internal;

public interface DefaultProvider2 {
    DefaultProvider2 DEFAULT = new DefaultProvider2Impl();
}
