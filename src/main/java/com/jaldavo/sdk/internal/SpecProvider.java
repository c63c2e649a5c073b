/*
 * Contract exposing a name string and a SpecConfig object.
 */
package com.jaldavo.sdk.internal;

public interface SpecProvider {
    String getName();

    SpecConfig getConfig();
}
