package com.jaldavo.sdk.internal;

/**
 * Resolves a string into a {@link ResolveResult}.
 */
public interface StringResolver {

    ResolveResult resolve(String str);
}
